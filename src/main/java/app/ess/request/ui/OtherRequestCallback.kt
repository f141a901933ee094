/*
 * On a successful response for an "other" request, stops the progress bar and shows a TimedDialog
 * with the server's message. The right button's OtherSuccessDialogListener reaches back to the
 * activity through this callback.
 */
package app.ess.request.ui

import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.model.ESSResponseData
import com.valmeza.android.rws.ess.request.ESSAddOtherRequestActivity
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

internal class OtherRequestCallback(val activity: ESSAddOtherRequestActivity, handler: ServiceCallHandler) : ServiceCallback<ESSResponseData>(handler) {
    override fun onResponseSuccess(call: Call<ESSResponseData>, response: Response<ESSResponseData>) {
        activity.stopProgressBar()
        val successDialog = TimedDialog(activity)
        successDialog.type = 0
        // Unlike the day-off callback, the title is a single string resource with nothing joined
        // to it.
        successDialog.title = activity.getString(R.string.R_1000000002071)
        val responseData = response.body()
        // A null body leaves the message null.
        successDialog.message = responseData?.message
        successDialog.rightText = activity.resources.getString(R.string.R_1000000002070)
        successDialog.rightListener = OtherSuccessDialogListener(this)
        successDialog.show()
    }
}
