/*
 * Click listener bound to one day's millisecond value; a click passes it to the calendar's
 * selectWeek.
 */
package app.timecard.ui

import android.view.View
import com.valmeza.android.rws.ess.timecard.ESSTimecardCalendarView

class DayClickListener2(
    private val calendar: ESSTimecardCalendarView,
    private val dayMillis: Long,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        calendar.selectWeek(dayMillis)
    }
}
