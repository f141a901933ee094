package app.ess.contact

import android.app.Dialog
import android.content.Intent
import android.view.View
import app.dialog.TimedDialog

/**
 * Listener for dialog actions on the result dialog.
 * Sets result code 8888 on the activity and finishes it.
 *
 * @property handler is the ProfileUpdateResponseHandler instance where the response is handled.
 */
class ContactUpdateDialogListener(private val handler: ProfileUpdateResponseHandler) : TimedDialog.DialogClickListener {
    
    /**
     * Handles click event on dialog button.
     * Dismisses dialog, sets activity result and finishes activity.
     *
     * @param dialog is the dialog instance that is being dismissed.
     * @param v is the views element that was clicked.
     */
    override fun onClick(dialog: Dialog, v: View) {
        // Dismiss comes before finish so the dialog is closed ahead of the activity.
        dialog.dismiss()
        val result = Intent()
        // Code 8888 with an empty intent is what the caller must match to notice the update.
        handler.activity.setResult(8888, result)
        handler.activity.finish()
    }
}
