/*
 * On a date tap, stores the date as a yyyyMMdd key, rebuilds the day list from the fragment's
 * date-keyed map, then rebinds the day view.
 */
package absence.calendar.view

import app.timecard.ui.DateUtils
import java.util.Date

class DateSelectedHandler2(private val fragment: AbsenceCalendarFragment) : (Date) -> Unit {
  override fun invoke(date: Date) {
    fragment.selectedDateKey = DateUtils.formatDate(date, "yyyyMMdd")
    fragment.populateDayList(
      fragment.selectedDateKey!!, fragment.calendarDatewiseMap
    )
    fragment.bindDayView()
  }
}
