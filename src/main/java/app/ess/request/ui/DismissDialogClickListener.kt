/*
 * Stateless dialog button handler, shared as a singleton, that only dismisses the dialog it is
 * given.
 */
package app.ess.request.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

object DismissDialogClickListener : TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, view: View?) {
        dialog.dismiss()
    }
}
