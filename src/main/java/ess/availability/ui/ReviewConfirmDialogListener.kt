/*
 * Confirm handler for the dialog shown by ReviewAvailabilityClickListener: it dismisses the
 * dialog, then marks data changed and clears availability on the activity that listener holds.
 */
package ess.availability.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity

class ReviewConfirmDialogListener(val reviewClick: ReviewAvailabilityClickListener):TimedDialog.DialogClickListener{
    override fun onClick(dialog: Dialog, view: View?) {
        dialog.dismiss()
        ESSReviewAvailabilityActivity.setDataChanged(reviewClick.activity, true)
        ESSReviewAvailabilityActivity.clearAvailability(reviewClick.activity)
    }
}
