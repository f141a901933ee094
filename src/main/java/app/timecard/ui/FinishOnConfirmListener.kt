/*
 * Closes the dialog, then ends the add-shift activity held by the AddShiftResponseCallback with
 * result code 9595 and an Intent that has no extras.
 */
package app.timecard.ui

import android.app.Dialog
import android.content.Intent
import android.view.View
import app.dialog.TimedDialog

class FinishOnConfirmListener(
  val activity: AddShiftResponseCallback
) : TimedDialog.DialogClickListener {
  override fun onClick(dialog: Dialog, view: View) {
    dialog.dismiss()
    val intent = Intent()
    activity.activity.setResult(9595, intent)
    activity.activity.finish()
  }
}
