/*
 * Month-scroll callback that refreshes the calendar view's week numbers and forwards the event to
 * the view's month scroll listener.
 */
package app.schedule.calendar

import com.valmeza.android.rws.ess.schedule.ESSScheduleCalendarView
import java.util.Date

class CalendarMonthScrollHandler(val calendarView: ESSScheduleCalendarView): (Date, Date, Date, Boolean) -> Unit {
    override fun invoke(firstVisibleDate: Date, lastVisibleDate: Date, majorityMonth: Date, isScrolling: Boolean) {
        // Events that arrive while scrolling is still in progress are dropped, so only the settled
        // position reaches the listener.
        if (!isScrolling) {
            calendarView.updateWeekNumbers(false)
            calendarView.calendarMonthScrollListener?.invoke(firstVisibleDate, lastVisibleDate, majorityMonth, isScrolling)
        }
    }
}
