/*
 * On confirm, opens the reason picker when the fragment needs a reason, otherwise saves the edit
 * at once; the dialog is dismissed either way.
 */
package app.timecard.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

class ConfirmClickListener(private val owner: TimecardEditFragment) : TimedDialog.DialogClickListener {

    override fun onClick(dialog: Dialog, view: View) {
        if (owner.isReasonRequired) {
            owner.showReasonPicker()
        } else {
            owner.saveEdit()
        }
        dialog.dismiss()
    }
}
