/*
 * Runs on each visible-range change of the calendar. It writes the majority month into the header
 * as a full month name and year. It then asks the owner to fetch monthly details for the first
 * through the last visible date, both formatted as yyyyMMdd.
 */
package app.schedule.calendar

import android.widget.TextView
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import java.util.Calendar
import java.util.Date

internal class MonthHeaderUpdater(private val owner: ScheduleFragment2) : (Date, Date, Date, Boolean) -> Unit {
    override fun invoke(firstVisibleDate: Date, lastVisibleDate: Date, majorityMonthYearDate: Date, firstNav: Boolean) {

        owner.requireView().findViewById<TextView>(ViewIds.tvMonthYear).text = DateUtils.formatDate(majorityMonthYearDate, "MMMM yyyy")

        val cal = Calendar.getInstance()
        cal.time = majorityMonthYearDate

        val calendarMonthStart = DateUtils.formatDate(firstVisibleDate, "yyyyMMdd")
        val calendarMonthEnd = DateUtils.formatDate(lastVisibleDate, "yyyyMMdd")

        // The range covers the whole visible grid, not the boundaries of the majority month.
        owner.fetchMonthlyDetails(calendarMonthStart, calendarMonthEnd)
    }

}
