/*
 * Opens a month picker that starts at the fragment's current week. On pick, it snaps the date to
 * the configured first day of the week, saves it, derives the week end, then refreshes the label
 * and reloads requests.
 */
package app.norsalin

import android.view.View
import app.config.CalendarSettings
import app.timecard.ui.DateUtils
import app.timecard.ui.MonthPickerDialog
import java.util.Calendar

class DatePickerClickListener(private val fragment: NorsalinCoverFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        MonthPickerDialog(fragment.context!!, false, "", fragment.weekStart.time!!) {
            fragment.weekStart.time = DateUtils.startOfWeekFor(it, CalendarSettings.firstDayOfWeek())
            fragment.saveSelectedDate()
            // The end is a clone, so adding six days leaves weekStart unchanged. For example, a
            // week starting on the 1st ends on the 7th.
            fragment.weekEnd = fragment.weekStart.clone() as Calendar
            fragment.weekEnd.add(Calendar.DAY_OF_MONTH, 6)
            fragment.updateWeekLabel()
            fragment.loadRequests()
        }.show()
    }
}
