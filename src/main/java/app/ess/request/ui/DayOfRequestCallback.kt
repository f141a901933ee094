/*
 * On a successful service response for a day-off request, stops the activity's progress bar and
 * shows a TimedDialog. The title joins two string resources with a space, and the message comes
 * from the server. The dialog's right button gets a DayOfSuccessDialogListener holding this
 * callback, which it uses to reach the activity.
 */
package app.ess.request.ui

import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.model.ESSResponseData
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

internal class DayOfRequestCallback(val activity: ESSAddDayOfActivity, handler: ServiceCallHandler) : ServiceCallback<ESSResponseData>(handler) {
    override fun onResponseSuccess(call: Call<ESSResponseData>, response: Response<ESSResponseData>) {
        activity.stopProgressBar()
        val successDialog = TimedDialog(activity)
        successDialog.type = 0
        val requestId = activity.getString(R.string.R_1000000002282) + " " + activity.getString(R.string.R_1000000002127)
        successDialog.title = requestId
        // body() can be null, and the safe call then leaves the dialog message null instead of
        // throwing.
        val responseData = response.body()
        successDialog.message = responseData?.message
        successDialog.rightText = activity.resources.getString(R.string.R_1000000002070)
        successDialog.rightListener = DayOfSuccessDialogListener(this)
        successDialog.show()
    }
}
