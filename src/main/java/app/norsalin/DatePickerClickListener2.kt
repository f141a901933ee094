/*
 * Opens a month picker for the cover fragment and moves its week to the picked date. The start
 * becomes the first day of the configured week that holds the picked date, and the end is six days
 * later. Then labels, requests and the saved date are refreshed.
 */
package app.norsalin

import android.view.View
import app.config.CalendarSettings
import app.timecard.ui.MonthPickerDialog
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.timecard.ESSTimecardCalendarView
import java.util.Calendar

class DatePickerClickListener2(private val fragment: NorsalinCoverFragment2) : View.OnClickListener {
    override fun onClick(view: View?) {
        MonthPickerDialog(fragment.context!!,false, "", fragment.startDate.time) { date ->
            // more than about 14 hours away from the current start date
            var outOfRangeDate : Boolean = Math.abs(date.time - fragment.startDate.getTimeInMillis()) > 50000000L
            // outOfRangeDate is measured against the old start date, so it must be computed before
            // this line overwrites it.
            fragment.startDate.time = DateUtils.startOfWeekFor(date, CalendarSettings.firstDayOfWeek())
            fragment.endDate = fragment.startDate.clone() as Calendar
            fragment.endDate.add(Calendar.DATE, 6)
            // In mode 1 the calendar view follows too: a near date is highlighted, a far one is
            // scrolled to, and the filter gets it as yyyyMMdd.
            if(fragment.mode == 1){
                fragment.requireView().findViewById<ESSTimecardCalendarView>(ViewIds.essTimeCardCalendarView).setSelectedDate(date)
                if(!outOfRangeDate) {
                    fragment.requireView().findViewById<ESSTimecardCalendarView>(ViewIds.essTimeCardCalendarView).highlightDate(date)
                } else {
                    fragment.requireView().findViewById<ESSTimecardCalendarView>(ViewIds.essTimeCardCalendarView).scrollToDate(date)
                }
                fragment.coverFilter.selectedDate = DateUtils.formatDate(date, "yyyyMMdd")
                fragment.requireView().findViewById<ESSTimecardCalendarView>(ViewIds.essTimeCardCalendarView).setIsAllSelected(false)
            }
            fragment.updateDateLabels()
            fragment.loadRequests()
            fragment.saveSelectedDate()
        }.show()
    }

}
