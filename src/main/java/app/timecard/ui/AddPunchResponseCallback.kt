/*
 * Shows the outcome of posting punches in a TimedDialog whose type and title depend on whether
 * statusCode was "1". On success it first hands the response to TimecardFragment.storeMetaData. A
 * transport failure only stops the progress bar and shows nothing.
 */
package app.timecard.ui

import app.dialog.TimedDialog
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import app.ess.base.BaseActivity
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardResponseData
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

/**
 * The reply to added punches (add punch, add break): the server's message, and on success (statusCode "1") OK closes the
 * screen with 9595 so the timecard loads the week again.
 */
class AddPunchResponseCallback(
    val activity: BaseActivity,
    handler: ServiceCallHandler
) : ServiceCallback<ESSResponseMetaData<Map<String, ESSTimecardResponseData>>>(handler) {

    override fun onResponseSuccess(
        call: Call<ESSResponseMetaData<Map<String, ESSTimecardResponseData>>>,
        response: Response<ESSResponseMetaData<Map<String, ESSTimecardResponseData>>>
    ) {
        activity.stopProgressBar()
        // A null body, or any status other than "1", is treated as failure.
        val success = response.body()?.statusCode == "1"
        if (success) {
            // This happens before the dialog shows, so the data is saved before the screen can
            // close.
            TimecardFragment.storeMetaData(response.body())
        }
        val dialog = TimedDialog(activity)
        dialog.type = if (success) 0 else 1
        dialog.title = activity.getString(if (success) R.string.R_1000000002071 else R.string.R_1000000002072)
        dialog.message = response.body()?.message
        dialog.rightText = activity.getString(R.string.R_1000000002070)
        // The button always dismisses; only after success does it also set the result and finish,
        // so a failed post leaves the screen open.
        dialog.rightListener = TimedDialog.DialogClickListener { d, _ ->
            d.dismiss()
            if (success) {
                activity.setResult(9595)
                activity.finish()
            }
        }
        dialog.show()
    }

    override fun onResponseFailure() {
        activity.stopProgressBar()
    }
}
