/*
 * Confirm handler for ReviewListItemClickListener's dialog: it dismisses the dialog, then toggles
 * the non-working state of the day at the parent's position, using the parent's activity and item
 * list.
 */
package ess.availability.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity

class ReviewDialogConfirmListener(val parent: ReviewListItemClickListener):TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, view: View?) {
        dialog.dismiss()
        ESSReviewAvailabilityActivity.toggleDayNonWorking(
            parent.activity, parent.items,
            parent.position
        )
    }
}
