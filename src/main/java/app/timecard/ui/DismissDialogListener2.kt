/*
 * Stateless singleton dialog click handler whose only action is dismissing the clicked dialog.
 */
package app.timecard.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog.DialogClickListener

object DismissDialogListener2 : DialogClickListener {
    override fun onClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }
}
