/*
 * One shared listener whose only effect is dismissing the clicked dialog.
 */
package app.timecard.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

object DismissClickListener : TimedDialog.DialogClickListener {

    override fun onClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }
}
