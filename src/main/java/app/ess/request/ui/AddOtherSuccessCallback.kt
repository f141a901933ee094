/*
 * Handles a successful save response by stopping the activity's progress bar and showing a
 * TimedDialog with the server's message, which is null when the body is null. Its right button is
 * wired to FinishAddOtherListener, which dismisses the dialog and finishes the activity.
 */
package app.ess.request.ui

import com.valmeza.android.rws.ess.model.ESSResponseData
import com.valmeza.android.rws.ess.request.ESSAddOtherRequestActivity
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import app.dialog.TimedDialog
import retrofit2.Call
import retrofit2.Response

/**
 * Shows the server message after saving and finishes the activity once confirmed.
 */
class AddOtherSuccessCallback(val activity: ESSAddOtherRequestActivity, handler: ServiceCallHandler) :
  ServiceCallback<ESSResponseData?>(handler) {

  override fun onResponseSuccess(call: Call<ESSResponseData?>, response: Response<ESSResponseData?>) {
    activity.stopProgressBar()
    val otherLeavesDialog = TimedDialog(activity)
    otherLeavesDialog.type = 0
    otherLeavesDialog.title = activity.getString(R.string.R_1000000002071)
    otherLeavesDialog.message = response.body()?.message
    val buttonText = activity.resources.getString(R.string.R_1000000002070)
    // The listener keeps this callback so that it can reach the activity when the button is
    // pressed.
    val finishListener = FinishAddOtherListener(this)
    otherLeavesDialog.rightText = buttonText
    otherLeavesDialog.rightListener = finishListener
    otherLeavesDialog.show()
  }

}
