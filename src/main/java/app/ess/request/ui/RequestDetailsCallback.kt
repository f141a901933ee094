/*
 * After a successful request-details call, stops the progress bar and shows a TimedDialog. The
 * dialog's title depends on isApproval and its message comes from the response body. Its right
 * button runs RequestDetailsConfirmListener.
 */
package app.ess.request.ui

import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.model.ESSResponseData
import com.valmeza.android.rws.ess.request.ESSRequestDetailsActivity
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class RequestDetailsCallback(val activity: ESSRequestDetailsActivity, val isApproval: Boolean, handler: ServiceCallHandler) : ServiceCallback<ESSResponseData>(handler) {
    override fun onResponseSuccess(call: Call<ESSResponseData>, response: Response<ESSResponseData>) {
        activity.stopProgressBar()

        val confirmDialog = TimedDialog(activity)
        // The title is two localized strings joined by a space, with the first chosen by
        // isApproval.
        val title = "${if (isApproval) activity.getString(R.string.R_1000000002095) else activity.getString(R.string.R_1000000002272)} ${activity.getString(R.string.R_1000000002125)}"
        confirmDialog.type = 0
        confirmDialog.title = title
        // A null body leaves the message null instead of throwing.
        confirmDialog.message = response.body()?.message
        confirmDialog.rightText = activity.resources.getString(R.string.R_1000000002070)
        // Passing this wrapper lets the listener reach the activity later.
        confirmDialog.rightListener = RequestDetailsConfirmListener(this)
        confirmDialog.show()
    }
}
