package ess.availability.ui

import android.view.View
import android.widget.TextView
import com.valmeza.android.rws.ess.availability.ESSAddAvailabilityRequestActivity
import com.valmeza.android.rws.ess.model.ESSAvailabilityData

/**
 * Toggles the non-working flag for the day at index (0..6) in the selected rotation; switches[7]
 * is the all-days toggle.
 */
class WorkingDayToggleClick(val activity: ESSAddAvailabilityRequestActivity,
                                    val index: Int,
                                    val switches: ArrayList<TextView>) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val availData: ESSAvailabilityData = ESSAddAvailabilityRequestActivity.getAvailabilityData(activity)
        val rotation: ESSAvailabilityData.RotationData = availData.rotations[ESSAddAvailabilityRequestActivity.getSelectedRotation(activity)]
        // Mutates the rotation held in the activity's data, so the refresh calls below read the
        // new value.
        rotation.isNonWorkingDay[index] = !rotation.isNonWorkingDay[index]
        ESSAddAvailabilityRequestActivity.styleDayView(
            activity,
            switches[index],
            if (rotation.isNonWorkingDay[index]) 1 else 2
        )
        // Restyles the all-days toggle as well, since its shown state can depend on the individual
        // days.
        ESSAddAvailabilityRequestActivity.styleDayView(
            activity,
            switches[7],
            if (rotation.allDays) 1 else 2
        )
        // Buttons, rule lists and the table are refreshed in that order after the data change.
        ESSAddAvailabilityRequestActivity.refreshStateButtons(activity)
        ESSAddAvailabilityRequestActivity.refreshRuleLists(activity)
        ESSAddAvailabilityRequestActivity.refreshTable(activity)
    }
}
