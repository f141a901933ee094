/*
 * Flips the all-days flag of the currently selected rotation, then redraws the day switches and
 * tells the activity to refresh its state buttons, rule lists and table. Style code 1 is applied
 * when a flag is set and 2 when it is clear.
 */
package ess.availability.ui

import android.view.View
import android.widget.TextView
import com.valmeza.android.rws.ess.availability.ESSAddAvailabilityRequestActivity
import com.valmeza.android.rws.ess.model.ESSAvailabilityData

class AllDaysToggleClick(val activity: ESSAddAvailabilityRequestActivity,
                                  val switches: ArrayList<TextView>) : View.OnClickListener {

    override fun onClick(view: View) {
        val availData: ESSAvailabilityData = activity.availabilityData
        val rotation: ESSAvailabilityData.RotationData = availData.rotations[activity.selectedRotation]
        rotation.setAllDays(!rotation.allDays)
        // All seven per-day flags now match the all-days switch and are redrawn.
        for (i in 0..6) {
            // Entries 0 to 6 are the per-day switches, indexed the same way as isNonWorkingDay.
            activity.applyDayStyle(switches[i], if (rotation.isNonWorkingDay[i]) 1 else 2)
        }
        // Entry 7 is the all-days switch, so the list must hold at least eight views.
        activity.applyDayStyle(switches[7], if (rotation.allDays) 1 else 2)
        activity.updateStateButtons()
        activity.rebuildRuleLists()
        activity.rebuildTable()
    }
}
