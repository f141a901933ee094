/*
 * Month scroll callback for the timecard calendar. It ignores events while scrolling. Once
 * scrolling settles, it refreshes the week rows and forwards the first, last and current dates to
 * the view's listener, if one is set.
 */
package app.timecard.ui

import com.valmeza.android.rws.ess.timecard.ESSTimecardCalendarView
import java.util.Date

internal class CalendarMonthScrollHandler2(private val calendarView: ESSTimecardCalendarView) :
    Function4<Date, Date, Date, Boolean, Unit> {
    override fun invoke(
        firstDate: Date,
        lastDate: Date,
        currentDate: Date,
        isScrolling: Boolean
    ) {
        if (!isScrolling) {
            calendarView.updateWeekRows(false)
            if (calendarView.calendarMonthScrollListener != null) {
                calendarView.calendarMonthScrollListener
                    ?.invoke(firstDate, lastDate, currentDate, isScrolling)
            }
        }
    }
}
