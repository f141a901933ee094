/*
 * Toggles the absence calendar view between shown and gone on each click, and swaps the
 * collapse/expand icon to match so the icon shows the action the next click will take.
 */
package absence.calendar.view

import android.view.View
import android.widget.ImageView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.absenceCalendar.ESSAbsenceCalendarView
import com.reflexisinc.reflexisess43.R

class CalendarCollapseClickListener(private val fragment: AbsenceCalendarFragment) : View.OnClickListener {
  override fun onClick(v: View?) {
    // Visibility is read again from the view on every click. INVISIBLE counts as not visible, so
    // that state leads to showing the calendar.
    if (fragment.requireView().findViewById<ESSAbsenceCalendarView>(ViewIds.essAbsenceCalendarView).visibility
      == View.VISIBLE
    ) {
      (fragment.requireView().findViewById<ImageView>(ViewIds.ivCollapseExpand)).setImageResource(R.drawable.ic_fullscreen_black_24dp)
      // GONE, not INVISIBLE, so the calendar gives up its layout space.
      fragment.requireView().findViewById<ESSAbsenceCalendarView>(ViewIds.essAbsenceCalendarView).visibility =
        View.GONE
    } else {
      (fragment.requireView().findViewById<ImageView>(ViewIds.ivCollapseExpand)).setImageResource(R.drawable.ic_fullscreen_exit_black_24dp)
      fragment.requireView().findViewById<ESSAbsenceCalendarView>(ViewIds.essAbsenceCalendarView).visibility =
        View.VISIBLE
    }
  }
}
