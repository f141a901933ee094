/*
 * Handles a successful timecard save. It stores the response metadata through TimecardFragment,
 * then shows a timed dialog with the server's message. The dialog's OK button goes to
 * OkClickListener, which reaches the edit fragment through this callback's fragment field to
 * report the result.
 */
package app.timecard.ui

import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardResponseData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback

internal class SaveResponseCallback(val fragment: TimecardEditFragment, handler: ServiceCallHandler) : ServiceCallback<ESSResponseMetaData<Map<String, ESSTimecardResponseData>>>(handler) {

    override fun onResponseSuccess(call: retrofit2.Call<ESSResponseMetaData<Map<String, ESSTimecardResponseData>>>, response: retrofit2.Response<ESSResponseMetaData<Map<String, ESSTimecardResponseData>>>) {
        TimecardFragment.storeMetaData(response.body())
        TimedDialog(fragment.requireContext()).apply {
            type = 0
            title = fragment.getString(R.string.R_1000000002071)
            message = (response.body())?.message
            rightText = fragment.resources.getString(R.string.R_1000000002070)
            rightListener = OkClickListener(this@SaveResponseCallback)
            show()
        }
        // The progress bar stops right after show(), without waiting for the user to press OK.
        fragment.stopProgressBar()
    }
}
