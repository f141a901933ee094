/*
 * Success handler for the timecard metadata call made from the edit fragment. It stores the
 * response body through TimecardFragment, then shows a confirmation dialog carrying the server
 * message. Its confirm button runs ConfirmDialogListener, which reads this callback's fragment to
 * reach the result listener.
 */
package app.timecard.ui

import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardResponseData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class MetaDataResponseCallback(
        internal val fragment: TimecardEditFragment,
        handler: ServiceCallHandler
):ServiceCallback<ESSResponseMetaData<Map<String, ESSTimecardResponseData>>>(handler) {


    override fun onResponseSuccess(
            call: Call<ESSResponseMetaData<Map<String, ESSTimecardResponseData>>>,
            response: Response<ESSResponseMetaData<Map<String, ESSTimecardResponseData>>>
    ) {
        // The metadata is stored before the dialog appears, so it is already saved when the user
        // confirms.
        TimecardFragment.storeMetaData(response.body())

        // requireContext throws if the fragment has been detached by the time the response
        // arrives.
        val dialog = TimedDialog(fragment.requireContext()).apply {
            type = 0
            title = fragment.getString(R.string.R_1000000002071)
            message = response.body()?.message
            setRightText(fragment.getResources().getString(R.string.R_1000000002070),
                    ConfirmDialogListener(this@MetaDataResponseCallback))
            show()
        }

        // The progress bar stops only after the dialog has been shown.
        fragment.stopProgressBar()    }
}
