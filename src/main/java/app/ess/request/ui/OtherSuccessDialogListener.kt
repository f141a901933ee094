/*
 * Closes the success dialog, then finishes the activity without setting any result.
 */
package app.ess.request.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

internal class OtherSuccessDialogListener(val host: OtherRequestCallback) : TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        host.activity.finish()
    }
}
