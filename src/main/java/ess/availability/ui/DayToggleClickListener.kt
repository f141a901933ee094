/*
 * Flips whether the day at dayIndex applies in the window's rule data and restyles the switch at
 * the same index: style 2 when the day is now off, 1 when it is on.
 */
package ess.availability.ui

import android.view.View
import android.widget.TextView
import com.valmeza.android.rws.ess.availability.ESSAddEditAvailabilityWindow
import java.util.ArrayList

class DayToggleClickListener(
    val window: ESSAddEditAvailabilityWindow,
    val dayIndex: Int,
    val workingDaySwitches: ArrayList<*>
) : View.OnClickListener {
    override fun onClick(view: View?) {
        window.ruleData.applicableDays[dayIndex] = !window.ruleData.applicableDays[dayIndex]
        window.applyDayStyle(
            workingDaySwitches[dayIndex] as TextView,
            if (!window.ruleData.applicableDays[dayIndex]) 2 else 1
        )
    }
}
