/*
 * Runnable that refreshes the calendar's week rows, passing false to updateWeekRows.
 */
package app.timecard.ui

import com.valmeza.android.rws.ess.timecard.ESSTimecardCalendarView

class CalendarRefreshRunnable(private val calendar: ESSTimecardCalendarView) : Runnable {
    override fun run() {
        calendar.updateWeekRows(false)
    }
}
