/*
 * Single shared click handler that only dismisses whichever dialog it is passed.
 */
package app.login.callbacks

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog.DialogClickListener

internal object DismissDialogListener : DialogClickListener {
    override fun onClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }
}
