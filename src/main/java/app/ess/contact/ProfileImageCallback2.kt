/*
 * After a successful profile image service call, shows a one-button dialog with a string-resource
 * title and the server's message, then stops the activity's progress bar.
 */
package app.ess.contact

import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.profile.ESSProfileImageActivity
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class ProfileImageCallback2(val activity: ESSProfileImageActivity, parentActivity: ServiceCallHandler
) : ServiceCallback<ESSResponseMetaData<Any>>(parentActivity) {
    public override fun onResponseSuccess(call: Call<ESSResponseMetaData<Any>>, response: Response<ESSResponseMetaData<Any>>) {
        val dialog = TimedDialog(activity)
        dialog.type = 0
        dialog.title = activity.getString(R.string.R_1000000002071)
        // A null response body yields a null message here rather than an exception, because of the
        // safe call.
        dialog.message = response.body()?.message
        val okText = activity.getResources().getString(R.string.OK)
        dialog.rightText = okText
        dialog.rightListener = CancelDialogListener(this)
        dialog.show()
        // Runs right after show() without waiting, so the progress bar stops while the dialog is
        // still open.
        activity.stopProgressBar()
    }
}
