/*
 * On a dialog click, dismisses the dialog, then finishes the handler's activity with result code
 * 9595 and an empty result intent.
 */
package app.timecard.ui

import android.app.Dialog
import android.content.Intent
import android.view.View
import app.dialog.TimedDialog.DialogClickListener

class CancelResultListener(
    private val activity: LunchResponseHandler,
) : DialogClickListener {
    override fun onClick(dialog: Dialog?, view: View?) {
        dialog!!.dismiss()
        val returnIntent = Intent()
        activity.activity.setResult(9595, returnIntent)
        activity.activity.finish()
    }
}
