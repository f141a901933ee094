/*
 * On click, marks the review screen's data changed and clears its availability. When
 * hasPartialDuration reports true it first shows a confirmation dialog, and
 * ReviewConfirmDialogListener performs those same two steps on confirm.
 */
package ess.availability.ui

import android.view.View
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity
import com.reflexisinc.reflexisess43.R

class ReviewAvailabilityClickListener(val activity: ESSReviewAvailabilityActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val message: String
        if (ESSReviewAvailabilityActivity.hasPartialDuration(activity)) {
            message = activity.getString(R.string.R_1000000002802)
            ESSReviewAvailabilityActivity.showConfirmDialog(activity, message, ReviewConfirmDialogListener(this))
        } else {
            ESSReviewAvailabilityActivity.setDataChanged(activity, true)
            ESSReviewAvailabilityActivity.clearAvailability(activity)

        }
    }

}
