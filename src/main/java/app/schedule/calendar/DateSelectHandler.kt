/*
 * Takes the date tapped in the schedule calendar and makes it the screen's current date. It stores
 * the date as a yyyyMMdd string on the fragment and in its filter data, loads that day's schedule,
 * and then sets and selects the date in the calendar view.
 */
package app.schedule.calendar

import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.schedule.ESSScheduleCalendarView
import java.util.Date
import kotlin.jvm.internal.Lambda

class DateSelectHandler(private val fragment: ScheduleFragment2) : Lambda<Unit>(1), ((Date) -> Unit) {
    override fun invoke(date: Date) {
        fragment.selectedDate =  DateUtils.formatDate(date, "yyyyMMdd")
        fragment.filterData.selectedDate = fragment.selectedDate
        fragment.loadScheduleForDate(fragment.selectedDate)
        // The calendar selection is set to the tapped date.
        fragment.requireView().findViewById<ESSScheduleCalendarView>(ViewIds.scheduleCalendarView).selectedDate = date
        fragment.requireView().findViewById<ESSScheduleCalendarView>(ViewIds.scheduleCalendarView).selectDate(date)

    }
}
