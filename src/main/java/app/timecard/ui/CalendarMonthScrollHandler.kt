/*
 * Month-scroll callback for the timecard month picker that acts only while a scroll is not yet
 * complete.
 */
package app.timecard.ui

import com.valmeza.android.rws.ess.timecard.ESSTimeCardMonthPickerCalendarView
import java.util.Date

class CalendarMonthScrollHandler(private val calendarView: ESSTimeCardMonthPickerCalendarView) :
        Function4<Date, Date, Date, Boolean, Unit> {

    override fun invoke(firstVisibleDate: Date, lastVisibleDate: Date, majorityMonth: Date, complete: Boolean) {
        // A completed scroll does nothing here: it neither rebinds week numbers nor reaches the
        // view's listener.
        if(!complete) {
            calendarView.bindWeekNumbers(false)
            // The safe call makes this a no-op when no listener is set.
            calendarView.calendarMonthScrollListener?.invoke(firstVisibleDate, lastVisibleDate, majorityMonth, complete)
        }
    }
}
