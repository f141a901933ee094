/*
 * On click, marks the review screen's data changed and applies full-day availability directly.
 * When hasPartialDurationCheck reports true, it instead only shows a confirmation dialog wired to
 * an ApplyDismissListener built around this listener.
 */
package ess.availability.ui

import android.view.View
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity
import com.reflexisinc.reflexisess43.R

class ReviewClickListener(val activity: ESSReviewAvailabilityActivity) :
    View.OnClickListener {

    override fun onClick(v: View?) {
        val message: String
        if (ESSReviewAvailabilityActivity.hasPartialDurationCheck(activity)) {
            message = activity.getString(R.string.R_1000000002801)
            ESSReviewAvailabilityActivity.showConfirmDialog(activity, message, ApplyDismissListener(this))
        } else {
            ESSReviewAvailabilityActivity.setDataChanged(activity, true)
            ESSReviewAvailabilityActivity.setFullDayAvailability(activity)
        }

    }
}
