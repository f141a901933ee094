/*
 * Handles picking a month. It moves the dialog's displayed date to the chosen month and keeps the
 * displayed year. It then builds a sign-status request for the result. Week numbers are first
 * redrawn with false. The request is then passed on when showWeekColumn is set; otherwise week
 * numbers are redrawn with true.
 */
package app.timecard.ui

import app.ess.api.TimecardApi
import app.network.ApiClient
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.timecard.ESSTimeCardMonthPickerCalendarView
import java.util.Calendar
import java.util.Date

class MonthSelectedHandler(val fragment: MonthPickerDialog)
    : Function1<Date, Unit> {
    override operator fun invoke(date: Date) {
        val mainCalendar = Calendar.getInstance()
        mainCalendar.time = fragment.displayedDate

        val tempCalendar = Calendar.getInstance()
        tempCalendar.time = date

        // Only the month changes; a day past the new month's end is kept to that month's
        // last day, e.g. 31 into April gives April 30.
        val day = mainCalendar.get(Calendar.DAY_OF_MONTH)
        // Setting day 1 before changing the month stops a lenient rollover; for example, day 31
        // with the month set to April would otherwise become May 1.
        mainCalendar.set(Calendar.DAY_OF_MONTH, 1)
        mainCalendar.set(Calendar.MONTH, tempCalendar.get(Calendar.MONTH))
        mainCalendar.set(Calendar.DAY_OF_MONTH, minOf(day, mainCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)))
        fragment.updateDisplayedDate(mainCalendar.time)
		val service = ApiClient.createService(TimecardApi::class.java)
		// The month sent is zero-based, as in MonthChangeHandler, and the year comes from the
		// displayed date, not from the picked one.
		val call = service.getSigningStatusForMonth(
			fragment.personId,  // personId,
			mainCalendar.get(Calendar.MONTH),  // month,
			mainCalendar.get(Calendar.YEAR) // year
		)
        // The calendar view must exist here, or the !! throws.
        fragment.findViewById<ESSTimeCardMonthPickerCalendarView>(ViewIds.essTimeCardCalendarView)!!.bindWeekNumbers(false)

        if (fragment.showWeekColumn) {
            fragment.forwardSignStatuses(call)
        } else if (fragment.findViewById<ESSTimeCardMonthPickerCalendarView?>(ViewIds.essTimeCardCalendarView) != null) {
            fragment.findViewById<ESSTimeCardMonthPickerCalendarView?>(ViewIds.essTimeCardCalendarView)?.bindWeekNumbers(true)
        }
    }
}
