/*
 * Month scroll callback that passes all four values unchanged to calendarView's
 * calendarMonthScrollListener when one is set and does nothing otherwise.
 */
package absence.calendar.view

import com.valmeza.android.rws.ess.absenceCalendar.ESSAbsenceCalendarView
import java.util.Date

class MonthScrollHandler(val calendarView: ESSAbsenceCalendarView) :
    Function4<Date, Date, Date, Boolean, Unit> {
    override fun invoke(
        firstVisibleDate: Date,
        lastVisibleDate: Date,
        majorityMonth: Date,
        isScrolling: Boolean
    ) {
        calendarView.calendarMonthScrollListener?.invoke(
            firstVisibleDate, lastVisibleDate,
            majorityMonth, isScrolling
        )
    }
}
