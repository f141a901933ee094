/*
 * Retrofit callback for a notification settings update. On success it shows a TimedDialog with the
 * server's message, left empty if the body is null, and stops the activity's progress bar. Its
 * right button runs SaveNotificationsListener, which persists the chosen values and closes the
 * screen, so nothing is stored locally until that button is tapped.
 */
package app.ess.contact

import app.dialog.TimedDialog
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import com.valmeza.android.rws.ess.model.ESSResponseData
import com.valmeza.android.rws.ess.profile.ESSNotificationDetailsActivity
import com.reflexisinc.reflexisess43.R
import retrofit2.Call
import retrofit2.Response

class NotificationUpdateCallback(val activity: ESSNotificationDetailsActivity, handler: ServiceCallHandler) :
    ServiceCallback<ESSResponseData>(handler) {

    override fun onResponseSuccess(call: Call<ESSResponseData>, response: Response<ESSResponseData>) {
        val dialog = TimedDialog(activity)
        dialog.type = 0
        dialog.title = activity.getString(R.string.R_1000000002071)
        dialog.message = response.body()?.message
        dialog.rightText = activity.resources.getString(R.string.R_1000000002070)
        dialog.rightListener = SaveNotificationsListener(this)
        dialog.show()
        activity.stopProgressBar()
    }
}
