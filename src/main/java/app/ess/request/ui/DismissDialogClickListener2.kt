/*
 * Stateless shared listener that only dismisses the timed dialog whose button was clicked.
 */
package app.ess.request.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

object DismissDialogClickListener2 : TimedDialog.DialogClickListener {
    override fun onClick(dpd: Dialog, view: View) {
        dpd.dismiss()
    }
}
