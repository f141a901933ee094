/*
 * Runs when the timecard calendar's visible range changes. It derives the week's start and end
 * dates and their yyyyMMdd keys from the first visible date, and marks the shared week and refresh
 * state. It then updates the week header and reloads the timecard.
 */
package app.timecard.ui

import android.widget.TextView
import app.calendar.ui.DatePatterns
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import java.util.Date

class WeekRangeChangeHandler(
    private val calendar: TimecardFragment,
) : (Date?, Date?, Date?) -> Unit {

    override fun invoke(firstVisibleDate: Date?, p2: Date?, p3: Date?) {
        // Only the first visible date is used; a null one throws.
        TimecardFragment.setWeekStartDate(calendar, DateUtils.startOfWeek(firstVisibleDate!!))
        // The week start must be stored first, because every later step reads it back through
        // getWeekStartDate.
        TimecardFragment.setWeekEndDate(calendar, DateUtils.endOfWeek(TimecardFragment.getWeekStartDate(calendar)!!))
        // The yyyyMMdd pattern gives eight-digit keys that sort in date order.
        TimecardFragment.setStartDateKey(calendar, DateUtils.getWeekStartDate(TimecardFragment.getWeekStartDate(calendar)!!, "yyyyMMdd"))
        TimecardFragment.setEndDateKey(calendar, DateUtils.getWeekEndDate(TimecardFragment.getWeekStartDate(calendar)!!, "yyyyMMdd"))

        // Reload timecard when week changes
        val sdfst = java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.getDefault())
        // currentWeekStart and needsRefresh are set through the class rather than this instance,
        // so any reader of them sees the new week.
        TimecardFragment.currentWeekStart = sdfst.format(TimecardFragment.getWeekStartDate(calendar))
        TimecardFragment.needsRefresh = true
        // requireView throws if the fragment has no view when the range changes.
        calendar.requireView().findViewById<TextView>(ViewIds.weekHeaderTv)
            .setText(StringBuilder().append(calendar.getString(R.string.R_1000000002102)).append(" ")
                .append(DateUtils.formatDate(TimecardFragment.getWeekStartDate(calendar)!!, DatePatterns.ACCESSOR.shortDayMonthYear)).toString())
        // Reload runs last, so it sees the new dates, keys and refresh flag.
        TimecardFragment.reloadTimecard(calendar)
    }
}
