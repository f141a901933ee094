/*
 * Opens DatePickerDialog at the selected date key, or at this month's start when none is selected.
 * The pick goes to MonthPickedHandler.
 */
package absence.calendar.view

import android.view.View
import app.timecard.ui.DateUtils
import java.util.Date

class MonthPickerClickListener(val fragment: AbsenceCalendarFragment) : View.OnClickListener {
  override fun onClick(v: View?) {
    DatePickerDialog(
      fragment.context!!,
      fragment.selectedDateKey ?: DateUtils.getMonthStartDate(Date(), "yyyyMMdd"),
      MonthPickedHandler(this)
    ).show()
  }
}
