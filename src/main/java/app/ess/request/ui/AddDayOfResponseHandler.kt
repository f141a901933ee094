/*
 * On a successful submission, stops the activity's progress bar and shows a timed result dialog.
 * The dialog's title joins two string resources with a space, and its message comes from the
 * response body, null when the body is null. The right button gets a listener holding this
 * handler, which is how that listener reaches the activity.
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

class AddDayOfResponseHandler(val activity: ESSAddDayOfActivity, handler: ServiceCallHandler) : ServiceCallback<ESSResponseData>(handler) {
    override fun onResponseSuccess(call: Call<ESSResponseData>, response: Response<ESSResponseData>) {
        activity.stopProgressBar()
        val title = activity.getString(R.string.R_1000000002282) + " " + activity.getString(R.string.R_1000000002125)
        val dpd = TimedDialog(activity)
        dpd.type = 0
        dpd.title = title
        dpd.message = response.body()?.message
        dpd.rightText = activity.resources.getString(R.string.R_1000000002070)
        dpd.rightListener = ResultDialogClickListener(this)
        dpd.show()
    }
}
