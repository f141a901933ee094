/*
 * Stateless singleton click handler that dismisses whichever dialog is passed to it.
 */
package app.worklocation.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog.DialogClickListener

/**
 * Dismiss the dialog
 */
object DismissDialogListener : DialogClickListener {
    override fun onClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }
}
