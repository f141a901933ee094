/*
 * Dialog button handler that dismisses the dialog, then marks the parent's activity RESULT_OK and
 * finishes it, so the caller sees success.
 */
package app.ess.contact

import android.app.Activity
import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

class CancelDialogListener(private val parent: ProfileImageCallback2) : TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        parent.activity.setResult(Activity.RESULT_OK)
        parent.activity.finish()
    }

}
