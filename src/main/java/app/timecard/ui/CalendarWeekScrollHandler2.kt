/*
 * Week scroll callback that passes the first, last and current dates straight to the calendar
 * view's week listener. It does nothing when no listener is set.
 */
package app.timecard.ui

import com.valmeza.android.rws.ess.timecard.ESSTimecardCalendarView
import java.util.Date

internal class CalendarWeekScrollHandler2(private val calendarView: ESSTimecardCalendarView) :
    Function3<Date, Date, Date, Unit> {
    override fun invoke(
        firstDate: Date,
        lastDate: Date,
        currentDate: Date
    ) {
        if (calendarView.calendarWeekScrollListener != null) {
            calendarView.calendarWeekScrollListener
                ?.invoke(firstDate, lastDate, currentDate)
        }
    }
}
