/*
 * Handles a successful add-day-of-activity call by stopping the activity's progress bar and
 * showing the response message in a timed dialog with a single right-hand button. Only the success
 * path is overridden here; the handler is passed on to ServiceCallback.
 */
package app.ess.request.ui

import app.dialog.TimedDialog
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import com.valmeza.android.rws.ess.model.ESSResponseData
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity
import com.reflexisinc.reflexisess43.R
import retrofit2.Call
import retrofit2.Response

/**
 * Shows the server's response message in a dialog once the request succeeds.
 */
class AddDayOfActivityResponseCallback(
    val activity: ESSAddDayOfActivity,
    handler: ServiceCallHandler
) :
    ServiceCallback<ESSResponseData>(handler) {

    override fun onResponseSuccess(
        call: Call<ESSResponseData>,
        response: Response<ESSResponseData>
    ) {
        // The progress bar is stopped first so it does not keep running behind the dialog.
        activity.stopProgressBar()
        val dialog = TimedDialog(activity)
        dialog.type = 0
        dialog.title = activity.getString(R.string.R_1000000002071)
        // body() is null when the response has no body, so the message can be null.
        dialog.message = response.body()?.message

        dialog.rightText = activity.resources.getString(R.string.R_1000000002070)
        // The listener gets this callback, which gives it access to the activity.
        dialog.rightListener = ResponseDialogListener(this)
        dialog.show()
    }
}
