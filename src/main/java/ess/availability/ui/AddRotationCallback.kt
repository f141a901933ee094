/*
 * Stores the reported number plus one (a result of 2 becomes 3) as the activity's rotation count,
 * writes it into the rotations field, then rebuilds the rotation tabs.
 */
package ess.availability.ui

import android.widget.EditText
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.availability.ESSAddAvailabilityRequestActivity

internal class AddRotationCallback(
    val activity: ESSAddAvailabilityRequestActivity
) : ResultCallback<Number> {
    override fun onResult(result: Number) {
        activity.rotationCount = result.toInt() + 1
        activity.findViewById<EditText>(ViewIds.rotationsET)
            .setText(
                activity.rotationCount.toString()
            )
        activity.rebuildRotationTabs()
    }
}
