package ess.availability.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

/** Dialog listener that simply dismisses the dialog. */
object NoOpDismissListener : TimedDialog.DialogClickListener {
    /**
     * Closes the dialog without any further action.
     */
    override fun onClick(dialog: Dialog, v: View) {
        dialog.dismiss()
    }
}
