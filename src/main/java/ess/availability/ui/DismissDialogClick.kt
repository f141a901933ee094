/*
 * A stateless singleton click handler that only dismisses the dialog it is given.
 */
package ess.availability.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog.DialogClickListener

object DismissDialogClick : DialogClickListener {

    override fun onClick(dialog: Dialog, v: View) {
        dialog.dismiss()
    }
}
