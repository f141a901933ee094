/*
 * Stateless singleton, so one instance can serve every dialog; it only dismisses the dialog
 * clicked.
 */
package app.timecard.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

object DismissDialogListener : TimedDialog.DialogClickListener {

    override fun onClick(
            dialog: Dialog,
            view: View?
    ) {
        dialog.dismiss()
    }
}
