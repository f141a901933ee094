package app.ess.request.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

/**
 * Listens for the confirmation in a dialog and dismisses it
 */
object DismissDialogListener : TimedDialog.DialogClickListener {

    /**
     * Closes the dialog and takes no further action.
     */
    override fun onClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }
}
