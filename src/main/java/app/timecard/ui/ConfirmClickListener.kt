package app.timecard.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

/**
 * Asks for a reason first if the edit needs one; otherwise saves directly.
 */
class ConfirmClickListener(private val owner: TimecardEditFragment) : TimedDialog.DialogClickListener {

    override fun onClick(dialog: Dialog, view: View) {
        if (TimecardEditFragment.isReasonRequired(owner)) {
            TimecardEditFragment.showReasonPicker(owner)
        } else {
            TimecardEditFragment.saveEdit(owner)
        }
        dialog.dismiss()
    }
}
