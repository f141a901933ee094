/*
 * Handles the server reply to a lunch entry. It stores the response metadata, shows a TimedDialog
 * whose type, title and button action depend on the status code, and stops the activity's progress
 * bar on both success and failure.
 */
package app.timecard.ui

import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardResponseData
import com.valmeza.android.rws.ess.timecard.ESSTcAddLunchActivity
import com.reflexisinc.reflexisess43.R
import app.dialog.TimedDialog
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class LunchResponseHandler constructor(
        val activity: ESSTcAddLunchActivity,
        handler: ServiceCallHandler
) : ServiceCallback<ESSResponseMetaData<Map<String, ESSTimecardResponseData>>>(handler) {

    override fun onResponseSuccess(call: Call<ESSResponseMetaData<Map<String, ESSTimecardResponseData>>>, response: Response<ESSResponseMetaData<Map<String, ESSTimecardResponseData>>>) {
        // Metadata is stored before the status is checked, so it is kept even for error replies or
        // a null body.
        TimecardFragment.storeMetaData(response.body())

        // statusCode "1" is success; any other code shows the message as an error and keeps the form.
        val success = response.body()?.statusCode == "1"
        val dialog = TimedDialog(activity)
        dialog.type = if (success) 0 else 1
        dialog.title = activity.getString(if (success) R.string.R_1000000002071 else R.string.R_1000000002072)
        dialog.message = response.body()?.message
        dialog.rightText = activity.resources.getString(R.string.R_1000000002070)
        // On success the button gets a CancelResultListener holding this handler. A null body
        // counts as failure, so it gets type 1 and the error title.
        dialog.rightListener = if (success) CancelResultListener(this) else DismissDialogListener2
        dialog.show()

        (activity).stopProgressBar()
    }

    /**
     * A failed call shows no dialog; it only stops the progress bar.
     */
    override fun onResponseFailure() {
        (activity).stopProgressBar()
    }
}
