/*
 * Week-scroll callback that passes the first, last and majority dates straight to the calendar
 * view's week listener.
 */
package app.timecard.ui

import com.valmeza.android.rws.ess.timecard.ESSTimeCardMonthPickerCalendarView
import java.util.Date

class CalendarWeekScrollHandler(private val calendarView: ESSTimeCardMonthPickerCalendarView) :
        Function3<Date, Date, Date, Unit> {

    override fun invoke(firstVisibleDate: Date, lastVisibleDate: Date, majorityMonth: Date) {
        // When the view has no week listener, the scroll is dropped.
        calendarView.calendarWeekScrollListener?.invoke(firstVisibleDate, lastVisibleDate, majorityMonth)
    }
}
