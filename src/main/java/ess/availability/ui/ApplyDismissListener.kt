package ess.availability.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity

/** Dismisses the dialog, marks the activity's data as changed and applies full-day availability. */
class ApplyDismissListener(
    private val parent: ReviewClickListener
) : TimedDialog.DialogClickListener {

    /**
     * The data is marked changed before full-day availability is applied.
     */
    override fun onClick(dialog: Dialog, v: View) {
        dialog.dismiss()
        ESSReviewAvailabilityActivity.setDataChanged(parent.activity, true)
        ESSReviewAvailabilityActivity.setFullDayAvailability(parent.activity)
    }
}
