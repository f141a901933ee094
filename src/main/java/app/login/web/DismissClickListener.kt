/*
 * Stateless dialog button handler that only closes the dialog it receives.
 */
package app.login.web

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

object DismissClickListener : TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, v: View) {
        dialog.dismiss()
    }
}
