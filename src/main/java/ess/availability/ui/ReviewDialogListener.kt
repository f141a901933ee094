/*
 * Confirm handler for ReviewItemsClickListener's dialog: it dismisses the dialog, marks data
 * changed, then updates the day switches from the parent's item list, matching that listener's
 * unconfirmed path.
 */
package ess.availability.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity

class ReviewDialogListener(val parent: ReviewItemsClickListener): TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, view: View?) {
        dialog.dismiss()
        ESSReviewAvailabilityActivity.setDataChanged(parent.activity, true)
        ESSReviewAvailabilityActivity.updateDaySwitches(parent.activity, parent.items)
    }
}
