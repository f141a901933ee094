/*
 * On a successful removal response, shows a TimedDialog of type 0 with a title string, the
 * server's message and one right button. That button's RemoveLocationDialogListener reads this
 * callback's activity, location and position to update the screen. The progress bar stops once the
 * dialog is shown.
 */
package app.worklocation.ui

import android.annotation.SuppressLint
import app.dialog.TimedDialog
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation
import com.reflexisinc.reflexisess43.R
import retrofit2.Call
import retrofit2.Response

class RemoveLocationErrorCallback(
    val activity: ESSWorkRequestDetailsActivity,
    val location: ESSAltWorkLocation?, val position: Int, handler: ServiceCallHandler
) :
    ServiceCallback<ESSResponseMetaData<Any>>(handler) {
    @SuppressLint("SetTextI18n")
    override fun onResponseSuccess(
        call: Call<ESSResponseMetaData<Any>>,
        response: Response<ESSResponseMetaData<Any>>
    ) {
        // Show the response message in a dialog
        val dialog = TimedDialog(activity)
        dialog.type = 0

        dialog.title = activity.getString(R.string.R_1000000002071)
        // A missing response body leaves the message null.
        dialog.message = response.body()?.message
        dialog.rightText = activity.getResources().getString(R.string.R_1000000002070)
        dialog.rightListener = RemoveLocationDialogListener(this)
        dialog.show()
        activity.stopProgressBar()
    }
}
