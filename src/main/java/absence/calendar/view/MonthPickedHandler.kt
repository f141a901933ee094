/*
 * Gets the yyyyMMdd date picked in the month picker and scrolls the fragment's absence calendar
 * view to that date.
 */
package absence.calendar.view

import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.absenceCalendar.ESSAbsenceCalendarView

class MonthPickedHandler(private val owner: MonthPickerClickListener) : (String) -> Unit {
  override fun invoke(pickedDate: String) {
    owner.fragment.requireView().findViewById<ESSAbsenceCalendarView>(ViewIds.essAbsenceCalendarView)
      .scrollToDate(pickedDate, "yyyyMMdd")
  }
}
