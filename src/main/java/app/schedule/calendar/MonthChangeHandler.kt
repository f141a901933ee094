/*
 * Runs when the calendar moves to another range, with that range's first day, last day and the
 * date that decides the heading. It sets the month-year heading from majorityDate. It then
 * refreshes the week numbers if the loaded publish statuses already hold startDay's yyyyMMdd key,
 * and otherwise fetches monthly details.
 */
package app.schedule.calendar

import android.widget.TextView
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.schedule.ESSScheduleCalendarView
import java.util.Date
import kotlin.jvm.internal.Lambda

class MonthChangeHandler(private val fragment: ScheduleFragment2) : Lambda<Unit>(3), ((Date, Date, Date) -> Unit) {
    override fun invoke(startDay: Date, endDay: Date, majorityDate: Date) {
        fragment.requireView().findViewById<TextView>(ViewIds.tvMonthYear).text = DateUtils.formatDate(majorityDate, "MMMM yyyy")
        val monthlyDetails = fragment.monthlyDetails
        // Null details, a null status map or a missing key all lead to a fetch, so the week
        // numbers are refreshed only when data for startDay is already loaded.
        if (monthlyDetails?.publishStatuses != null && monthlyDetails.publishStatuses!!.containsKey(DateUtils.formatDate(startDay, "yyyyMMdd"))) {
            fragment.requireView().findViewById<ESSScheduleCalendarView>(ViewIds.scheduleCalendarView).updateWeekNumbers(true)
        } else {
            // Both bounds come from startDay's month, so a range whose first cell pads from the
            // previous month fetches that previous month.
            val startDate = DateUtils.getMonthStartDate(startDay, "yyyyMMdd")
            val endDate = DateUtils.getMonthEndDate(startDay, "yyyyMMdd")
            fragment.fetchMonthlyDetails(startDate, endDate)
        }
    }
}
