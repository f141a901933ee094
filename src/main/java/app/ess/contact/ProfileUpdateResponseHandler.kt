package app.ess.contact

import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.model.ESSResponseData
import com.valmeza.android.rws.ess.profile.ESSContactDetailsActivity
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Handles success response after contact details are submitted.
 *
 * @property activity is instance of ESSContactDetailsActivity for manipulating contact activity state.
 * @property handler is ServiceCallHandler for handling service call events.
 */
class ProfileUpdateResponseHandler(val activity: ESSContactDetailsActivity, handler: ServiceCallHandler) : ServiceCallback<ESSResponseData?>(handler) {
    
    /**
     * Handles success response of the request.
     * Displays a dialog with the response message and sets up listener for user interaction with displayed dialog.
     *
     * @param call instance of Call object for associated REST request.
     * @param response instance of Response object containing response data of a successful REST request.
     */
    override fun onResponseSuccess(call: Call<ESSResponseData?>, response: Response<ESSResponseData?>) {
        // Unlike the profile fragment handler, confirming here closes the activity with a result.
        val dialog = TimedDialog(activity)
        dialog.type = 0
        dialog.title = activity.getString(R.string.R_1000000002071)
        // A null body leaves the message null instead of throwing.
        dialog.message = response.body()?.message
        dialog.rightText = activity.resources.getString(R.string.R_1000000002070)
        dialog.rightListener = ContactUpdateDialogListener(this)
        dialog.show()

        // The progress bar stops right after the dialog is shown.
        activity.stopProgressBar()
    }
}
