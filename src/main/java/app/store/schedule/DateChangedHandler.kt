/*
 * Reacts to a new calendar date by storing it on StoreScheduleFragment as a yyyyMMdd string, then
 * refreshing the week header, the filter and the loaded schedule in that order. It then parses the
 * stored string back, reselects that day, and makes the RfxCalendarView redraw and scroll to
 * selectedLocalDate.
 */
package app.store.schedule

import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import java.util.Date

class DateChangedHandler(private val fragment: StoreScheduleFragment) : Function1<Date, Unit> {
    override fun invoke(date: Date) {
        fragment.selectedDate = DateUtils.formatDate(date, "yyyyMMdd")
        fragment.updateWeekHeader(fragment.selectedDate)
        fragment.filterData.selectedDate = fragment.selectedDate
        fragment.loadSchedule(fragment.selectedDate)
        // The round trip through the yyyyMMdd string keeps only year, month and day.
        val calDate = DateUtils.parseDate(fragment.filterData.selectedDate, "yyyyMMdd")
        fragment.selectDate(calDate)
        fragment.requireView()
            .findViewById<RfxCalendarView>(ViewIds.rfxCalendar)
            .apply {
                notifyCalendarChanged()
                scrollToDate(fragment.selectedLocalDate)
            }
    }
}
