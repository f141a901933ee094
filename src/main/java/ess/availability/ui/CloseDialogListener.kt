/*
 * Dismisses the dialog on click. When finishOnSuccess is set, it also returns result code 3000 and
 * finishes the callback's activity.
 */
package ess.availability.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog.DialogClickListener

class CloseDialogListener
    (
    private val callback: ReviewAvailabilityCallback,
    private val finishOnSuccess: Boolean
) : DialogClickListener {
    override fun onClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        if (finishOnSuccess) {
            callback.activity.setResult(3000)
            callback.activity.finish()
        }
    }

}
