/*
 * Forwards a picked number, truncated with toInt, to the review activity's rule editor, together
 * with the day index fixed when the callback was built.
 */
package ess.availability.ui

import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity

internal class DayPickCallback(
    val activity: ESSReviewAvailabilityActivity,
    val dayIndex: Int
) :
    ResultCallback<Number> {
    override fun onResult(result: Number) {
        ESSReviewAvailabilityActivity.openRuleEditor(
            activity,
            dayIndex, result.toInt()
        )
    }
}
