/*
 * On click, switches the schedule calendar to week mode. If a week listener is set, it passes that
 * listener the inner calendar's first visible day as a Date. The day is converted by formatting it
 * as ISO text and parsing that text with the shared date format.
 */
package app.schedule.calendar

import android.view.View
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.valmeza.android.rws.ess.schedule.ESSScheduleCalendarView
import com.valmeza.android.rws.ess.timecard.ESSTimecardCalendarView
import java.text.SimpleDateFormat
import java.util.Date

class WeekSelectClickListener(private val calendarView: ESSScheduleCalendarView) : View.OnClickListener {
    override fun onClick(v: View?) {
        calendarView.setWeekMode(true)
        calendarView.onWeekSelectedListener?.let {
            val parseFormatter: SimpleDateFormat =  ESSTimecardCalendarView.dateFormat
            val date: Date = parseFormatter.parse(calendarView.findViewById<RfxCalendarView>(ViewIds.rfxCalendar).findFirstVisibleDay()?.date.toString())
            it.invoke(date)
        }
    }
}
