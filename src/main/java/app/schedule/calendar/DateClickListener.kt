/*
 * Click listener bound to one timestamp; a click asks the calendar view to select the week at that
 * time.
 */
package app.schedule.calendar

import android.view.View
import com.valmeza.android.rws.ess.schedule.ESSScheduleCalendarView

class DateClickListener(val calendarView: ESSScheduleCalendarView, val timeMillis: Long) : View.OnClickListener {
    override fun onClick(v: View?) {
        calendarView.selectWeekAt(timeMillis)
    }
}
