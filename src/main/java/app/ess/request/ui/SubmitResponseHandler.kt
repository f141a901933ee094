/*
 * Reacts to a successful day-off submit by stopping the progress bar and showing a TimedDialog
 * with the server's message and one right-hand button. That button's DateConfirmClickListener gets
 * this handler, so it can reach the activity, return the start date and finish it.
 */
package app.ess.request.ui

import app.dialog.TimedDialog
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import com.valmeza.android.rws.ess.model.ESSResponseData
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity
import com.reflexisinc.reflexisess43.R
import retrofit2.Call
import retrofit2.Response

class SubmitResponseHandler(
    val activity: ESSAddDayOfActivity,
    handler: ServiceCallHandler
) : ServiceCallback<ESSResponseData>(handler) {

    override fun onResponseSuccess(call: Call<ESSResponseData>, response: Response<ESSResponseData>) {
        activity.stopProgressBar()
        val dialog = TimedDialog(activity)
        dialog.type = 0
        dialog.title = activity.getString(R.string.R_1000000002136)
        // A null response body leaves the message null.
        dialog.message = response.body()?.message
        val listener = DateConfirmClickListener(this)
        dialog.rightText = activity.resources.getString(R.string.R_1000000002070)
        dialog.rightListener = listener
        dialog.show()
    }
}
