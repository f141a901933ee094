/*
 * Runnable that refreshes the calendar view's week numbers, passing false, each time it runs.
 */
package app.schedule.calendar

import com.valmeza.android.rws.ess.schedule.ESSScheduleCalendarView

class CalendarRefreshTask(val calendarView: ESSScheduleCalendarView): Runnable {
    override fun run() {
        calendarView.updateWeekNumbers(false)
    }
}
