package app.ess.request.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

/**
 * Closes the dialog and finishes the activity of the given handler.
 */
class FinishActivityListener(private val callback: AddOtherSuccessHandler) : TimedDialog.DialogClickListener {
    /**
     * The dialog is dismissed before the activity finishes so its window is not left open.
     */
    override fun onClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        callback.activity.finish()
    }
}
