/*
 * Handles the dialog button that leaves the review screen: it dismisses the TimedDialog, then
 * sends the activity back through ESSReviewAvailabilityActivity.goBack.
 */
package ess.availability.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity

/** Dismisses the TimedDialog and returns to the calling screen. */
class ReviewDialogDismissListener(
    private val activity: ESSReviewAvailabilityActivity
) : TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, v: View) {
        dialog.dismiss()
        ESSReviewAvailabilityActivity.goBack(activity)
    }
}
