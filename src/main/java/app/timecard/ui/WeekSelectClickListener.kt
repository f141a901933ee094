/*
 * When the view is clicked, marks the whole week as selected. If a week listener is set, it parses
 * the first visible day's date text with ESSTimecardCalendarView.dateFormat and passes that Date
 * to the listener.
 */
package app.timecard.ui

import android.view.View
import com.valmeza.android.rws.ess.commons.RfxCalendarView
import com.valmeza.android.rws.ess.timecard.ESSTimecardCalendarView
import app.ui.ids.ViewIds

class WeekSelectClickListener (val calendarView: ESSTimecardCalendarView):View.OnClickListener{
    override fun onClick(v: View?) {
        // Set even when no week listener is registered.
        calendarView.isAllSelected = true
        calendarView.onWeekSelectedListener?.let {
            val sdf2 = ESSTimecardCalendarView.dateFormat
            // The week shown in the strip starts on its first visible day.
            val date = sdf2.parse(calendarView.findViewById<RfxCalendarView>(ViewIds.rfxCalendar).findFirstVisibleDay()?.date.toString())
            it(date)
        }
    }
}
