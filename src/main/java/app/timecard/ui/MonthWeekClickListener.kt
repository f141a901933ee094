/*
 * On click, reads the calendar's selected day, parses its date text with the shared formatter and
 * passes the parsed date to the week-selected callback. Nothing happens when no callback is set.
 */
package app.timecard.ui

import android.view.View
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.valmeza.android.rws.ess.timecard.ESSTimeCardMonthPickerCalendarView
import com.reflexisinc.reflexisess43.R
import java.text.SimpleDateFormat

class MonthWeekClickListener(private val calendarView: ESSTimeCardMonthPickerCalendarView) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        calendarView.onWeekSelectedListener?.apply {
            val formatter: SimpleDateFormat = ESSTimeCardMonthPickerCalendarView.threeTenSDF
            val dayOfMonth = calendarView.findViewById<RfxCalendarView>(R.id.rfxCalendar)
                .selectedDay
            val currentDate = formatter.parse(dayOfMonth?.date.toString())
            this.invoke(currentDate)
        }
    }
}
