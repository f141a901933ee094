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

    /**
     * Caches the response body before showing the result dialog, so the timecard screen can use
     * it.
     */
    override fun onResponseSuccess(call: Call<ESSResponseMetaData<Map<String, ESSTimecardResponseData>>>, response: Response<ESSResponseMetaData<Map<String, ESSTimecardResponseData>>>) {
        TimecardFragment.storeMetaData(response.body())

        val dialog = TimedDialog(activity)
        dialog.type = 0
        dialog.title = activity.getString(R.string.R_1000000002071)
        // The body may be null, in which case the dialog shows no message.
        dialog.message = response.body()?.message
        dialog.rightText = activity.resources.getString(R.string.R_1000000002070)
        dialog.rightListener = CancelResultListener(this)
        dialog.show()

        (activity).stopProgressBar()
    }

    /**
     * On failure only the progress bar stops; no dialog is shown here.
     */
    override fun onResponseFailure() {
        (activity).stopProgressBar()
    }
}
