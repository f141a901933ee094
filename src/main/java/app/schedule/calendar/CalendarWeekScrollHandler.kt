/*
 * Week-scroll callback that forwards every event to the calendar view's week scroll listener, when
 * one is set, and then refreshes the view's week numbers.
 */
package app.schedule.calendar

import com.valmeza.android.rws.ess.schedule.ESSScheduleCalendarView
import java.util.Date

class CalendarWeekScrollHandler(val calendarView: ESSScheduleCalendarView) : (Date, Date, Date) -> Unit{
    override fun invoke(firstVisibleDate: Date, lastVisibleDate: Date, majorityMonth: Date) {
        calendarView.calendarWeekScrollListener?.invoke(firstVisibleDate, lastVisibleDate, majorityMonth)
        calendarView.updateWeekNumbers(false)
    }
}
