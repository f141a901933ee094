/*
 * Opens a date picker that starts at the fragment's selected date, and a pick moves the schedule
 * screen to the chosen date. The callback stores the picked yyyyMMdd string on the fragment and
 * its filter data, then loads that day's schedule. It then selects the date in the calendar view,
 * sets the month-year heading and requests monthly details.
 */
package app.schedule.calendar

import android.view.View
import android.widget.TextView
import absence.calendar.view.DatePickerDialog
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.schedule.ESSScheduleCalendarView

class DatePickerClickListener(private val fragment: ScheduleFragment2) : View.OnClickListener {
    override fun onClick(v: View?) {
        val datePicker = DatePickerDialog(
            fragment.context!!,
            fragment.selectedDate) {
            fragment.selectedDate = it
            fragment.filterData.selectedDate = fragment.selectedDate
            fragment.loadScheduleForDate(fragment.selectedDate)
            // The fragment keeps the date as a yyyyMMdd string, but the calendar view and
            // DateUtils range helpers need a Date.
            val selectedDate  = DateUtils.parseDate(fragment.selectedDate, "yyyyMMdd")
            fragment.requireView().findViewById<ESSScheduleCalendarView>(ViewIds.scheduleCalendarView).selectedDate = selectedDate
            fragment.requireView().findViewById<ESSScheduleCalendarView>(ViewIds.scheduleCalendarView).selectDate(selectedDate)
            fragment.requireView().findViewById<TextView>(ViewIds.tvMonthYear).text =
                DateUtils.formatDate(DateUtils.parseDate(fragment.selectedDate, "yyyyMMdd"), "MMMM yyyy")
            // The fetch range is widened to whole weeks. It starts at the week start of the
            // month's first day and ends at the week end of its last day, so the padding cells of
            // the month grid also have details.
            val startDate = DateUtils.parseDate(DateUtils.getMonthStartDate(selectedDate, "yyyyMMdd"), "yyyyMMdd")
            val endDate = DateUtils.parseDate(DateUtils.getMonthEndDate(selectedDate, "yyyyMMdd"), "yyyyMMdd")

            val startOfWeek: String = DateUtils.getWeekStartDate(startDate, "yyyyMMdd")
            val endOfWeek: String = DateUtils.getWeekEndDate(endDate, "yyyyMMdd")
            fragment.fetchMonthlyDetails(startOfWeek, endOfWeek)
        }
        datePicker.show()
    }
}
