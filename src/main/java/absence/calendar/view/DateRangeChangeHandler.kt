/*
 * Runs when the calendar's visible date range changes. It sets the header from the majority month,
 * then loads data for the first through last visible dates. With a selected date, or with reason
 * codes cached under RWS_REASON_CODES, it fetches leave requests directly. Otherwise it goes
 * through loadAbsenceData.
 */
package absence.calendar.view

import android.widget.TextView
import app.cache.GlobalPreferences
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class DateRangeChangeHandler(private val fragment: AbsenceCalendarFragment) :
  (Date, Date, Date, Boolean) -> Unit {
  override fun invoke(
    firstVisibleDate: Date,
    lastVisibleDate: Date,
    majorityMonth: Date,
    uiInvoked: Boolean
  ) {
    // Shows the full month name and a four-digit year in the device locale. The header follows the
    // majority month, not the first visible date.
    fragment.requireView().findViewById<TextView>(
      ViewIds.tvScheduleDateHeader
    ).text = SimpleDateFormat("MMMM yyyy", Locale.getDefault()).format(majorityMonth)
    // reload data for the newly visible date range
    if (fragment.selectedDateKey != null) {
      // Both ends are sent as yyyyMMdd strings, the same key format the date-selection handler
      // uses.
      val startSelDate = DateUtils.formatDate(firstVisibleDate, "yyyyMMdd")
      val endSelDate = DateUtils.formatDate(lastVisibleDate, "yyyyMMdd")
      fragment.fetchLeaveRequests(startSelDate, endSelDate)
    } else {
      // Overwrites the fragment's map with whatever the cache returns, so a missing cache entry
      // takes the loadAbsenceData path below.
      fragment.reasonCodeMap =
        GlobalPreferences.getInstance().getObject<Map<String, ESSRequestReasonCode>>(
          ReasonCodeMapTypeToken().type, "RWS_REASON_CODES"
        )
      if (fragment.reasonCodeMap != null) {
        val startDate = DateUtils.formatDate(firstVisibleDate, "yyyyMMdd")
        val endDate = DateUtils.formatDate(lastVisibleDate, "yyyyMMdd")
        fragment.fetchLeaveRequests(
          startDate, endDate
        )
      } else {
        val startDate = DateUtils.formatDate(firstVisibleDate, "yyyyMMdd")
        val endDate = DateUtils.formatDate(lastVisibleDate, "yyyyMMdd")
        fragment.loadAbsenceData(
          startDate, endDate
        )
      }
    }
  }
}
