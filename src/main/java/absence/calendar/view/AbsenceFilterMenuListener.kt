package absence.calendar.view

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.valmeza.android.rws.ess.absenceCalendar.ESSAbsenceCalendarFilterActivity
import com.reflexisinc.reflexisess43.R

class AbsenceFilterMenuListener(val fragment: AbsenceCalendarFragment) : Toolbar.OnMenuItemClickListener {
  override fun onMenuItemClick(item: MenuItem?): Boolean {
    // Any item click is consumed; only the filter action does something.
    when (item!!.itemId) {
      R.id.action_absence_filter -> {
        // REQUEST_CODE_ABSENCE_FILTER is the request code the filter result must come back with; filterModel must be set
        // by now.
        ESSAbsenceCalendarFilterActivity.startForResult(
          fragment, AbsenceCalendarFragment.REQUEST_CODE_ABSENCE_FILTER, fragment.filterModel!!
        )
      }
    }
    return true
  }

}
