/*
 * Applies a counter result to the review screen. It marks the data as changed, stores the value
 * plus one as the rotation count, shows that count in the rotations field and rebuilds the
 * rotation tabs.
 */
package ess.availability.ui

import android.widget.EditText
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity
import app.ui.ids.ViewIds
import app.ui.common.ResultCallback

class RotationsCounterCallback(
    val activity: ESSReviewAvailabilityActivity
) : ResultCallback<Any?> {
    override fun onResult(value: Any?) {
        // A null value throws here; e.g. a value of 2 gives a rotation count of 3.
        val number = (value as Number?)!!.toInt()
        ESSReviewAvailabilityActivity.setDataChanged(activity, true)
        ESSReviewAvailabilityActivity.setRotationCount(activity, number + 1)
        activity.findViewById<EditText>(ViewIds.rotationsET).setText(
            ESSReviewAvailabilityActivity.getRotationCount(activity).toString()
        )
        ESSReviewAvailabilityActivity.rebuildRotationTabs(activity)
    }
}
