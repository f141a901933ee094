package app.worklocation.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog.DialogClickListener

// This listener will just hide the popup
object DismissDialogListener2 : DialogClickListener {
    /**
     * Only closes the dialog; no state changes.
     */
    override fun onClick(dialog: Dialog, v: View) {
        dialog.dismiss()
    }
}
