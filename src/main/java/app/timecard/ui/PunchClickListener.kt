/*
 * Routes clicks on the add-punch screen to the owning activity. The date, time, activity, reason
 * and department fields open its pickers, and the transaction field opens a selection dialog.
 * Submit posts only after validation passes, and cancel finishes the screen.
 */
package app.timecard.ui

import android.view.View
import android.widget.EditText
import app.ui.ids.ViewIds
import requesttype.dialog.RequestTypeDialog
import app.util.StringUtils
import com.google.android.material.textfield.TextInputLayout
import com.valmeza.android.rws.ess.timecard.ESSTcAddPunchActivity
import com.reflexisinc.reflexisess43.R

class PunchClickListener(val activity: ESSTcAddPunchActivity) : View.OnClickListener {

  override fun onClick(view: View) {
    when (view.id) {
      R.id.tcPunchDateEdt -> {
        activity.showDatePicker()
      }
      R.id.tcPunchTransactionEdt -> {
       // Seeds the dialog with the field's current text. The choice returns through
       // TransactionTypeCallback, which reaches the activity via this listener.
       RequestTypeDialog(
          activity.getString(R.string.R_1000000002488),
          StringUtils.textOf(activity.findViewById<EditText>(ViewIds.tcPunchTransactionEdt), "tcPunchTransactionEdt"),
          TransactionTypeCallback(this)
        ).show(activity.supportFragmentManager, ESSTcAddPunchActivity.TAG)
      }
      R.id.tcPunchTimeEdt -> {
        // Tells the time picker whether the activity-code field is shown. TransactionTypeCallback
        // sets that visibility according to the chosen transaction type.
        activity.showTimePicker(activity.findViewById<TextInputLayout>(ViewIds.tcPunchActivityInputLayout).visibility == View.VISIBLE)
      }
      R.id.tcPunchActivityEdt -> {
        activity.showActivityCodePicker()
      }
      R.id.tcPunchReasonEdt -> {
        activity.showReasonPicker()
      }
      R.id.tcPunchDeptEdt -> {
        activity.showDepartmentPicker()
      }
      R.id.tcPunchSubmitTv -> {
        if (activity.validateInput()) {
          activity.submitPunch()
        }
      }
      R.id.tcPunchCancelTv -> {
        activity.finish()
      }
    }
  }

}
