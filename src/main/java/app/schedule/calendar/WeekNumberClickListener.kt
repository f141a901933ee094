/*
 * Click listener for a week-number cell: it writes its week number into the tvWeekNo1 text view
 * and then asks the calendar view to select the week at its timestamp.
 */
package app.schedule.calendar

import android.view.View
import android.widget.TextView
import com.valmeza.android.rws.ess.schedule.ESSScheduleCalendarView
import com.reflexisinc.reflexisess43.R

class WeekNumberClickListener(val calendarView: ESSScheduleCalendarView, val weekNumber: Long, val timeMillis: Long): View.OnClickListener {
    override fun onClick(v: View?) {
        calendarView.findViewById<TextView>(R.id.tvWeekNo1).text = weekNumber.toString()
        calendarView.selectWeekAt(timeMillis)
    }
}
