/*
 * Handles a successful reply to the add-other request. It stops the activity's progress bar, then
 * shows a TimedDialog whose texts come from string resources. Its right button, through
 * DismissAndFinishListener, closes the dialog and finishes the activity kept in this callback's
 * public field.
 */
package app.ess.request.ui

import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.model.ESSResponseData
import com.valmeza.android.rws.ess.request.ESSAddOtherRequestActivity
import com.reflexisinc.reflexisess43.R
import retrofit2.Call
import retrofit2.Response

class AddOtherResponseCallback(val activity: ESSAddOtherRequestActivity, handler: ServiceCallHandler) : ServiceCallback<ESSResponseData>(handler) {
    override fun onResponseSuccess(
        call: Call<ESSResponseData>,
        response: Response<ESSResponseData>,
    ) {
        activity.stopProgressBar()
        val dialog = TimedDialog(activity)
        dialog.type = 0
        dialog.title = activity.getString(R.string.R_1000000002071)
        // body() can be null, so the shown message can be null too.
        dialog.message = response.body()?.message
        dialog.rightText = activity.resources.getString(R.string.R_1000000002070)
        dialog.rightListener = DismissAndFinishListener(this)
        dialog.show()
    }
}
