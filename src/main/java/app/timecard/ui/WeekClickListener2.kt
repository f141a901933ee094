/*
 * On click, selects on the month-picker calendar the week value that was fixed at construction.
 */
package app.timecard.ui

import android.view.View
import com.valmeza.android.rws.ess.timecard.ESSTimeCardMonthPickerCalendarView

class WeekClickListener2(
    private val calendarView: ESSTimeCardMonthPickerCalendarView,
    private val selectedWeek: Long
) : View.OnClickListener {

    override fun onClick(v: View) {
        calendarView.selectWeek(selectedWeek)
    }
}
