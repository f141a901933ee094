/*
 * Right-button handler for the add-other result dialog: it dismisses the dialog, then finishes the
 * activity held by its callback.
 */
package app.ess.request.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

class DismissAndFinishListener(val holder: AddOtherResponseCallback) : TimedDialog.DialogClickListener {
    override fun onClick(
        dialog: Dialog,
        view: View,
    ) {
        dialog.dismiss()
        holder.activity.finish()
    }
}
