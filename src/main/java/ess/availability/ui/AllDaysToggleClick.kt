package ess.availability.ui

import android.view.View
import android.widget.TextView
import com.valmeza.android.rws.ess.availability.ESSAddAvailabilityRequestActivity
import com.valmeza.android.rws.ess.model.ESSAvailabilityData

/**
 * Flips allDays for the selected rotation, then restyles all eight switches: days 0..6 from their
 * own flags and index 7 from allDays.
 */
class AllDaysToggleClick(val activity: ESSAddAvailabilityRequestActivity,
                                  val switches: ArrayList<TextView>) : View.OnClickListener {

    override fun onClick(view: View) {
        val availData: ESSAvailabilityData = ESSAddAvailabilityRequestActivity.getAvailabilityData(activity)
        val rotation: ESSAvailabilityData.RotationData = availData.rotations[ESSAddAvailabilityRequestActivity.getSelectedRotation(activity)]
        rotation.allDays = !rotation.allDays
        // The per-day flags are not changed here, only redrawn, so each day keeps its own
        // non-working state.
        for (i in 0..6) {
            ESSAddAvailabilityRequestActivity.styleDayView(
                activity,
                switches[i],
                if (rotation.isNonWorkingDay[i]) 1 else 2
            )
        }
        ESSAddAvailabilityRequestActivity.styleDayView(
            activity,
            switches[7],
            if (rotation.allDays) 1 else 2
        )
        ESSAddAvailabilityRequestActivity.refreshStateButtons(activity)
        ESSAddAvailabilityRequestActivity.refreshRuleLists(activity)
        ESSAddAvailabilityRequestActivity.refreshTable(activity)
    }
}
