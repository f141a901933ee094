package app.timecard.ui

import android.view.View
import android.widget.EditText
import app.ui.ids.ViewIds
import requesttype.dialog.RequestTypeDialog
import app.util.StringUtils
import com.google.android.material.textfield.TextInputLayout
import com.valmeza.android.rws.ess.timecard.ESSTcAddPunchActivity
import com.reflexisinc.reflexisess43.R

/**
 * Sends each punch form click to the matching picker or action on the owning activity.
 */
class PunchClickListener(val activity: ESSTcAddPunchActivity) : View.OnClickListener {

  override fun onClick(view: View) {
    when (view.id) {
      R.id.tcPunchDateEdt -> {
        ESSTcAddPunchActivity.showDatePickerFromActivity(activity)
      }
      R.id.tcPunchTransactionEdt -> {
       // Opens the transaction type picker seeded with the current field text; the choice comes
       // back through TransactionTypeCallback.
       RequestTypeDialog(
          activity.getString(R.string.R_1000000002488),
          StringUtils.textOf(activity.findViewById<EditText>(ViewIds.tcPunchTransactionEdt), "tcPunchTransactionEdt"),
          TransactionTypeCallback(this)
        ).show(activity.supportFragmentManager, ESSTcAddPunchActivity.TAG)
      }
      R.id.tcPunchTimeEdt -> {
        // The time picker is told whether the activity code field is visible, which depends on the
        // chosen transaction type.
        ESSTcAddPunchActivity.setTimePickerFromActivity(activity,
          activity.findViewById<TextInputLayout>(ViewIds.tcPunchActivityInputLayout).visibility == View.VISIBLE)
      }
      R.id.tcPunchActivityEdt -> {
        ESSTcAddPunchActivity.showActivityCodePickerFromActivity(activity)
      }
      R.id.tcPunchReasonEdt -> {
        ESSTcAddPunchActivity.showReasonPickerFromActivity(activity)
      }
      R.id.tcPunchDeptEdt -> {
        ESSTcAddPunchActivity.showDepartmentPickerFromActivity(activity)
      }
      R.id.tcPunchSubmitTv -> {
        // Submit goes ahead only when validation passes; otherwise nothing is sent.
        if (ESSTcAddPunchActivity.isInputValid(activity)) {
          ESSTcAddPunchActivity.submitPunchFromActivity(activity)
        }
      }
      R.id.tcPunchCancelTv -> {
        activity.finish()
      }
    }
  }

}
