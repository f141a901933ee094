/*
 * On click, marks the review data changed and updates the day switches from the held item list.
 * When hasPartialDurationCheck reports true it shows a confirmation dialog instead, and
 * ReviewDialogListener repeats those two steps once the user confirms.
 */
package ess.availability.ui

import android.view.View
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity
import com.reflexisinc.reflexisess43.R

class ReviewItemsClickListener(val activity: ESSReviewAvailabilityActivity,
                               val items: ArrayList<*>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val message: String
        if (ESSReviewAvailabilityActivity.hasPartialDurationCheck(
                activity
            )
        ) {
            message = activity.getString(R.string.R_1000000002805)
            ESSReviewAvailabilityActivity.showConfirmDialog(activity, message, ReviewDialogListener(this))
        }else{
            ESSReviewAvailabilityActivity.setDataChanged(activity, true)
            ESSReviewAvailabilityActivity.updateDaySwitches(activity, items)
        }
    }

}
