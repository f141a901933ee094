/*
 * On click, toggles whether the day at the held position is non-working. When hasRangesForType
 * reports true for that position it first asks for confirmation, and ReviewDialogConfirmListener
 * performs the toggle once confirmed.
 */
package ess.availability.ui

import android.view.View
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity
import com.reflexisinc.reflexisess43.R

class ReviewListItemClickListener(
    val activity: ESSReviewAvailabilityActivity,
    val position: Int, val items: ArrayList<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val message: String
        if (ESSReviewAvailabilityActivity.hasRangesForType(
                activity, position
            )
        ) {
            message = activity.getString(R.string.R_1000000002804)
            ESSReviewAvailabilityActivity.showConfirmDialog(activity, message, ReviewDialogConfirmListener(this))
        } else {
            ESSReviewAvailabilityActivity.toggleDayNonWorking(activity, items, position)
        }
    }

}
