/*
 * Applies a picked reason: it marks the review data changed and records the picked index as the
 * selected rule index. That index then selects the reason value shown in the field and the reason
 * code set on the availability.
 */
package ess.availability.ui

import android.widget.EditText
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity

internal class ReasonSelectCallback(
    val activity: ESSReviewAvailabilityActivity
) : ResultCallback<Number> {
    override fun onResult(result: Number) {
        ESSReviewAvailabilityActivity
            .setDataChanged(activity, true)
        ESSReviewAvailabilityActivity.setSelectedRuleIndex(
            activity,
            result.toInt()
        )
        activity.findViewById<EditText>(ViewIds.reasonET)
            .setText(
                ESSReviewAvailabilityActivity.getReasonValues(activity)[ESSReviewAvailabilityActivity.getSelectedRuleIndex(
                    activity
                )]
            )
        // Keys and values are read at one index, so both lists must share order and length.
        ESSReviewAvailabilityActivity.getAvailability(activity)
            .reasonCd = ESSReviewAvailabilityActivity.getReasonKeys(activity)[ESSReviewAvailabilityActivity.getSelectedRuleIndex(
            activity
        )]
    }
}
