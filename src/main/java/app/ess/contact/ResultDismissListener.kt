package app.ess.contact

import android.app.Dialog
import android.content.Intent
import android.view.View
import app.dialog.TimedDialog

/**
 * Listener for handling actions on result dialog.
 * On click, dismisses dialog, sets result 8888 and finishes the activity.
 *
 * @property handler is the ContactDetailsSaveHandler instance where the save response is handled.
 */
class ResultDismissListener(private val handler: ContactDetailsSaveHandler) : TimedDialog.DialogClickListener {
    
    /**
     * Handles click event on dialog button.
     * Dismisses dialog and finishes activity.
     *
     * @param dialog is the dialog instance that is being dismissed.
     * @param v is the view element that was clicked.
     */
    override fun onClick(dialog: Dialog, v: View) {
        // Dismissing before finishing closes the dialog window ahead of the activity.
        dialog.dismiss()
        val result = Intent()
        // Result code 8888 with an empty intent tells the caller a save finished; the caller must
        // check for this exact code.
        handler.activity.setResult(8888, result)
        handler.activity.finish()
    }
}
