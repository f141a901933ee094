/*
 * Click listener for a week row. It writes the week number into the calendar's tvWeekNo1 text and
 * then calls selectWeek with the week's start value, so the label is updated before the selection.
 */
package app.timecard.ui

import android.view.View
import android.widget.TextView
import com.valmeza.android.rws.ess.timecard.ESSTimecardCalendarView
import com.reflexisinc.reflexisess43.R

class WeekClickListener(
    private val calendar: ESSTimecardCalendarView,
    private val weekNumber: Long, private val weekStart: Long,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val txt = calendar.findViewById<TextView>(R.id.tvWeekNo1)
        txt.text = weekNumber.toString()
        calendar.selectWeek(weekStart)
    }
}
