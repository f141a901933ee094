package app.ess.request.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

/**
 * Closes the dialog and finishes the activity of the given callback.
 */
class FinishAddOtherListener(private val callback: AddOtherSuccessCallback) : TimedDialog.DialogClickListener {
    /**
     * The dialog is dismissed before the activity finishes so its window is not left open.
     */
    override fun onClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        callback.activity.finish()
    }
}
