/*
 * Takes the same first steps as DateChangedHandler: it stores the date as a yyyyMMdd string and
 * updates the header, filter and schedule. It then only redraws the calendar, without reselecting
 * the day or scrolling.
 */
package app.store.schedule

import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import java.util.Date

class DateSelectedHandler(private val fragment: StoreScheduleFragment) : Function1<Date, Unit> {
    override fun invoke(date: Date) {
        fragment.selectedDate = DateUtils.formatDate(date, "yyyyMMdd")
        fragment.updateWeekHeader(fragment.selectedDate)
        fragment.filterData.selectedDate = fragment.selectedDate
        fragment.loadSchedule(fragment.selectedDate)
        fragment.requireView().findViewById<RfxCalendarView>(ViewIds.rfxCalendar).notifyCalendarChanged()
    }

}
