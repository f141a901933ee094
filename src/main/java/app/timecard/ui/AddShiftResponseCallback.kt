/*
 * Handles a successful add-shift service reply. It stops the activity's progress bar and passes
 * the reply body to TimecardFragment.storeMetaData. It then shows a TimedDialog whose look and
 * button action depend on the status code. On success the button ends the activity with a result;
 * otherwise the button only closes the dialog.
 */
package app.timecard.ui

import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardResponseData
import com.valmeza.android.rws.ess.timecard.ESSTcAddShiftActivity
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class AddShiftResponseCallback(
  val activity: ESSTcAddShiftActivity,
  handler: ServiceCallHandler
) : ServiceCallback<ESSResponseMetaData<Map<String, ESSTimecardResponseData>>>(handler) {
  override fun onResponseSuccess(call: Call<ESSResponseMetaData<Map<String, ESSTimecardResponseData>>>, response: Response<ESSResponseMetaData<Map<String, ESSTimecardResponseData>>>) {
    activity.stopProgressBar()
    val fadeInResult = response.body()
    // The body can be null here, and it is stored before the status check, so failed replies are
    // stored too.
    TimecardFragment.storeMetaData(fadeInResult)
    // statusCode "1" is success; any other code shows the message as an error and keeps the form.
    val success = response.body()?.statusCode == "1"
    TimedDialog(activity).apply {
      // Type 0 marks a success dialog and 1 an error dialog, the same values used in
      // AuditActionClickListener and AuditsResponseCallback.
      type = if (success) 0 else 1
      title = activity.getString(if (success) R.string.R_1000000002071 else R.string.R_1000000002072)
      // The message is null when the body is null.
      message = response.body()?.message
      rightText = activity.resources.getString(R.string.R_1000000002070)
      // Confirming a success sets the result and finishes the activity through FinishOnConfirmListener.
      rightListener = if (success) FinishOnConfirmListener(this@AddShiftResponseCallback) else DismissDialogListener2
      show()
    }
  }
}
