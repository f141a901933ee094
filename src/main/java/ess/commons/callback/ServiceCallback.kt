/*
 * Handles Retrofit replies for screens. onResponse passes each HTTP status through
 * validateResponse, which shows an alert for session, server and validation errors and lets other
 * replies reach the subclass's onResponseSuccess. Network failures show a timeout or generic alert
 * instead. Every failure path ends in onResponseFailure. The handler's progress bar is stopped on
 * failures but left to onResponseSuccess on success. Alerts use a TimedDialog with one right
 * button, which either just dismisses or redirects to login.
 */
package ess.commons.callback

import androidx.annotation.CallSuper
import androidx.annotation.NonNull
import app.dialog.TimedDialog
import app.log.AppLogger
import com.reflexisinc.reflexisess43.R
import java.net.SocketTimeoutException
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Response

/**
 * Exposed so LoginNavigateListener can take the login context from it.
 */
abstract class ServiceCallback<T>(@JvmField val serviceCallHandler: ServiceCallHandler) :
    BaseCallback<T>() {
    /**
     * Shows a one-button alert with the given message that only dismisses. Any exception while
     * building or showing it is logged and swallowed, which also skips stopProgressBar here.
     */
    private fun showAlert(message: String) {
        try {
            AppLogger.warn(TAG, message)
            val alert = TimedDialog(
                serviceCallHandler.getContext()
            )
            alert.setType(1)
            alert.setTitle(
                serviceCallHandler.getContext()
                    .getResources()
                    .getString(R.string.R_1000000002072)
            )
            alert.setMessage(message)
            alert.setRightText(
                serviceCallHandler.getContext()
                    .getResources()
                    .getString(R.string.R_1000000002070), DismissClickListener
            )
            alert.show()
            serviceCallHandler.stopProgressBar()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Like showAlert, but with a fixed message, no dismissal by outside touch, and a button that
     * routes to login.
     */
    private fun showSessionAlertAndNavigateToLogin() {
        try {
            val message: String = serviceCallHandler.getContext()
                .getResources()
                .getString(R.string.R_1000000002062)
            AppLogger.warn(TAG, message)
            val alert = TimedDialog(
                serviceCallHandler.getContext()
            )
            alert.setType(1)
            alert.setTitle(
                serviceCallHandler.getContext()
                    .getResources()
                    .getString(R.string.R_1000000002072)
            )
            alert.setMessage(message)
            alert.setCanceledOnTouchOutside(false)
            alert.setRightText(
                serviceCallHandler.getContext()
                    .getResources()
                    .getString(R.string.R_1000000002070),
                LoginNavigateListener(this)
            )
            alert.show()
            serviceCallHandler.stopProgressBar()
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Returns true only when the reply should reach onResponseSuccess. Each false return has first
     * tried to show an alert, except when an exception is caught below.
     */
    private fun validateResponse(@NonNull response: Response<T>): Boolean {
        return try {
            // 401, 498 and 499 are treated as an ended session.
            if (response.raw().code() == 401 || response.raw().code() == 499 || response.raw()
                    .code() == 498
            ) {
                showSessionAlertAndNavigateToLogin()
                return false
            } else if ((response.raw().code() >= 500) || (response.raw().code() == 404)) {
                val message: String = serviceCallHandler.getContext()
                    .getResources()
                    .getString(R.string.R_1000000002060)
                showAlert(message)
                return false
            } else if (response.raw().code() == 422) {
                if (response.errorBody() != null) {
                    // string() reads and consumes the error body, so it can be read only once.
                    val jObjError: JSONObject = JSONObject(response.errorBody()?.string())
                    var errorMessage: String = jObjError.getString("message")
                    // org.json returns the text "null" for a JSON null, so that value is replaced
                    // by the generic message.
                    if (errorMessage == "null") {
                        errorMessage = serviceCallHandler.getContext()
                            .getResources()
                            .getString(R.string.R_1000000002060)
                        showAlert(errorMessage)
                    } else {
                        if (errorMessage == null) {
                            errorMessage = serviceCallHandler.getContext()
                                .getResources()
                                .getString(R.string.R_1000000002060)
                        }
                        showAlert(errorMessage)
                    }
                } else {
                    val errorMessage: String = serviceCallHandler.getContext()
                        .getResources()
                        .getString(R.string.R_1000000002060)
                    showAlert(errorMessage)
                }
                return false
            } else {
                // Any other status, including 400 or 403, counts as valid, so onResponseSuccess
                // must handle an unsuccessful response whose body() is null.
                return true
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
            // Errors while checking are logged and reported as invalid, so onResponse takes its
            // failure branch.
            false
        }
    }

    /**
     * Subclasses overriding this must call super, which shows the alert and runs
     * onResponseFailure.
     */
    @CallSuper
    override fun onFailure(call: Call<T>, t: Throwable) {
        AppLogger.warn(TAG, t.message)
        // A socket timeout gets its own message; any other throwable gets the generic one.
        if (t is SocketTimeoutException) {
            val message: String = serviceCallHandler.getContext()
                .getResources()
                .getString(R.string.R_1000000002061)
            showAlert(message)
        } else {
            val message: String = serviceCallHandler.getContext()
                .getResources()
                .getString(R.string.R_1000000002060)
            showAlert(message)
        }
        onResponseFailure()
    }

    /**
     * Subclasses must call super, since validation and dispatch happen here.
     */
    @CallSuper
    override fun onResponse(call: Call<T>, response: Response<T>) {
        try {
            if (validateResponse(response) && serviceCallHandler.getContext() != null) {
                onResponseSuccess(call, response)
            } else {
                // On error paths this runs again after the alert already stopped the progress bar,
                // so handlers must tolerate repeated calls.
                serviceCallHandler.stopProgressBar()
                onResponseFailure()
            }
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
            // An exception thrown by onResponseSuccess also lands here, so failing subclass code
            // still stops the progress bar and reports failure. An error in this cleanup is only
            // logged.
            try {
                serviceCallHandler.stopProgressBar()
                onResponseFailure()
            } catch (inner: Exception) {
                AppLogger.error(TAG, inner)
            }
        }
    }

    /**
     * No-op by default; runs on each failure path after any alert has been shown.
     */
    open fun onResponseFailure() {}

    /**
     * Receives every status that validateResponse lets through. Stopping the progress bar on this
     * path is left to the implementation.
     */
    abstract fun onResponseSuccess(call: Call<T>, @NonNull response: Response<T>)

    companion object {
        private val TAG: String = "\$" + ServiceCallback::class.java.simpleName + "\$"
    }
}
