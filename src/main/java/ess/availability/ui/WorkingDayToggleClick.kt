/*
 * Toggles one day's non-working flag in the selected rotation and restyles that day's switch. It
 * then restyles the all-days switch at index 7 and has the activity refresh its state buttons,
 * rule lists and table.
 */
package ess.availability.ui

import android.view.View
import android.widget.TextView
import com.valmeza.android.rws.ess.availability.ESSAddAvailabilityRequestActivity
import com.valmeza.android.rws.ess.model.ESSAvailabilityData

class WorkingDayToggleClick(val activity: ESSAddAvailabilityRequestActivity,
                                    val index: Int,
                                    val switches: ArrayList<TextView>) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val availData: ESSAvailabilityData = activity.availabilityData
        val rotation: ESSAvailabilityData.RotationData = availData.rotations[activity.selectedRotation]
        // The index must lie within isNonWorkingDay; an index outside it throws.
        rotation.isNonWorkingDay[index] = !rotation.isNonWorkingDay[index]
        activity.applyDayStyle(switches[index], if (rotation.isNonWorkingDay[index]) 1 else 2)
        // The all-days switch is restyled from rotation.allDays, which this method does not set
        // directly.
        activity.applyDayStyle(switches[7], if (rotation.allDays) 1 else 2)
        activity.updateStateButtons()
        activity.rebuildRuleLists()
        activity.rebuildTable()
    }
}
