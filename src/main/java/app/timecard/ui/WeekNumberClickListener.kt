/*
 * On click, shows the week number in the calendar's week label and selects the week value that was
 * fixed at construction.
 */
package app.timecard.ui

import android.view.View
import android.widget.TextView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.timecard.ESSTimeCardMonthPickerCalendarView

class WeekNumberClickListener(
    private val calendarView: ESSTimeCardMonthPickerCalendarView,
    private val weekNumber: Long,
    private val selectedWeek: Long,
) : View.OnClickListener {

    override fun onClick(v: View) {
        // Always writes into the tvWeekNo1 label, whichever view was clicked.
        val weekNumberTV = calendarView.findViewById<TextView>(ViewIds.tvWeekNo1)
        weekNumberTV.text = weekNumber.toString()

        val selectedWeekStart = selectedWeek
        calendarView.selectWeek(selectedWeekStart)
    }
}
