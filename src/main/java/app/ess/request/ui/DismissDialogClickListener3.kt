/*
 * A single stateless listener that only dismisses the dialog it is called for.
 */
package app.ess.request.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

object DismissDialogClickListener : TimedDialog.DialogClickListener {
        override fun onClick(dialog: Dialog, v: View) {
            dialog.dismiss()
        }
    }
