/*
 * On click, opens the review activity's rule editor for the fixed day index, passing -1 where
 * DayPickCallback passes a picked number.
 */
package ess.availability.ui

import android.view.View
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity

internal class ClearDayClickListener(
    val activity: ESSReviewAvailabilityActivity,
    val dayIndex: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        ESSReviewAvailabilityActivity.openRuleEditor(
            activity,
            dayIndex, -1
        )
    }
}
