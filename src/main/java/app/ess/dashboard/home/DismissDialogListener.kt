/*
 * Dialog button handler that only closes the dialog it was invoked from.
 */
package app.ess.dashboard.home

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

object DismissDialogListener : TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }
}
