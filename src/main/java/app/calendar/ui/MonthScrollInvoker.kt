/*
 * Acts as the calendar's month-scroll callback: it parses the first and last visible days and the
 * month's year-month text into Date values. It forwards them, with a single-row flag, to
 * rfxMonthScrollListener when that listener is set.
 */
package app.calendar.ui

import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.kizitonwose.calendarview.model.CalendarMonth
import java.text.SimpleDateFormat
import java.util.Locale

class MonthScrollInvoker(private val calendarView: RfxCalendarView) : (CalendarMonth) -> Unit {
    override fun invoke(month: CalendarMonth) {
        // Runs when at least one of findFirstVisibleDay() and findLastVisibleDay() is set.
        if (calendarView.findFirstVisibleDay() != null || calendarView.findLastVisibleDay() != null) {
            val sdfYearMonthDay = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            val sdfYearMonth = SimpleDateFormat("yyyy-MM", Locale.getDefault())

            val start = sdfYearMonthDay.parse(calendarView.findFirstVisibleDay()?.date.toString())
            val end = sdfYearMonthDay.parse(calendarView.findLastVisibleDay()?.date.toString())
            val ym = sdfYearMonth.parse(month.yearMonth.toString())

            // True when maxRowCount is zero or one, so the listener can treat the layout as a
            // single row.
            val singleRow = calendarView.maxRowCount <= 1

            calendarView.rfxMonthScrollListener?.invoke(start, end, ym, singleRow)
        }
    }
}
