/*
 * Moves the calendar view's selection to the given LocalDate and forwards it to the view's date
 * listener, if one is set.
 */
package app.store.schedule

import com.valmeza.android.rws.ess.timecard.ESSTimecardCalendarView
import org.threeten.bp.LocalDate

internal class TimecardDateSelectedAction(private val host: DayViewBinder) : Function1<LocalDate, Unit> {
    override fun invoke(dateParam: LocalDate) {
        if (host.calendarView.selectedLocalDate != dateParam) {
            host.calendarView.selectedLocalDate = dateParam
        }
        val dateSelectedListener = host.calendarView.dateSelectedListener
        if (dateSelectedListener != null) {
            // LocalDate.toString gives ISO yyyy-MM-dd text, which dateFormat must be able to
            // parse.
            val date = ESSTimecardCalendarView.dateFormat.parse(host.calendarView.selectedLocalDate.toString())
            dateSelectedListener.invoke(date)
        }
    }
}
