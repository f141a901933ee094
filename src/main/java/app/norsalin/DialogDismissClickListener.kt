/*
 * TimedDialog click handler that dismisses its owner and ignores the dialog and view passed in.
 */
package app.norsalin

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

class DialogDismissClickListener(
    val owner: TimedDialog
) : TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, v: View) {
        owner.dismiss()
    }
}
