package app.ess.contact

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

/**
 * Listener for dialog click events to dismiss dialog.
 * Used for simple dialog confirmation action.
 */
object DismissDialogListener2 : TimedDialog.DialogClickListener {

    /**
     * Handles click event on dialog button and dismisses dialog.
     *
     * @param dialog Dialog instance to dismiss.
     * @param view Button view that triggered event.
     */
    override fun onClick(dialog: Dialog, view: View) {
        // Only dismisses; no result is set and nothing else is closed.
        dialog.dismiss()
    }
}
