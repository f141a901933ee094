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
 * Handles service call response after saving contact details.
 * Displays dialog with message from response and finishes activity when its button is clicked.
 *
 * @property activity is instance of ESSContactDetailsActivity.
 * @property handler is instance of ServiceCallHandler for handling service call responses.
 */
class ContactDetailsSaveHandler(val activity: ESSContactDetailsActivity, handler: ServiceCallHandler) : ServiceCallback<ESSResponseData>(handler) {

    /**
     * Handles successful response of service call.
     * Displays a dialog with the message from response and dismisses it after user action.
     * Finishes contact details activity when the dialog's button is clicked.
     *
     * @param call is Call object of the completed service call.
     * @param response is response object containing body of successful response.
     */
    override fun onResponseSuccess(call: Call<ESSResponseData>, response: Response<ESSResponseData>) {
        // The dialog title and button text come from string resources; only the message comes from
        // the server.
        val dialog = TimedDialog(activity)
        dialog.type = 0
        dialog.title = activity.getString(R.string.R_1000000002071)
        // A null body gives a null message instead of throwing.
        dialog.message = response.body()?.message
        dialog.rightText = activity.resources.getString(R.string.R_1000000002070)
        // The listener reads the activity back from this handler, which is why activity is a
        // public property.
        dialog.rightListener = ResultDismissListener(this)
        dialog.show()

        // The progress bar stops right after the dialog appears, while the user still has to
        // confirm.
        activity.stopProgressBar()
    }
}
