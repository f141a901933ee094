/*
 * Runs when the month picker's calendar changes month. It shows the given majorityMonth and builds
 * a sign-status request for that month and year. It then either hands the request to the dialog or
 * redraws the calendar's week numbers without fetching statuses.
 */
package app.timecard.ui

import app.ess.api.TimecardApi
import app.network.ApiClient
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.timecard.ESSTimeCardMonthPickerCalendarView
import java.util.Calendar
import java.util.Date

class MonthChangeHandler(val fragment: MonthPickerDialog)
: Function4<Date, Date, Date, Boolean, Unit> {
    override operator fun invoke(firstDate: Date, secondDate: Date, majorityMonth: Date, dateChanged: Boolean) {
        fragment.updateDisplayedDate(majorityMonth)

        val calendar = Calendar.getInstance()
        calendar.time = majorityMonth
        // Calendar.MONTH is zero-based, so January is sent as 0.
        val month = calendar.get(Calendar.MONTH)
        val year = calendar.get(Calendar.YEAR)

        val service = ApiClient.createService(TimecardApi::class.java)
		// Building the Retrofit Call sends nothing; it only runs if forwardSignStatuses runs it.
		val call = service.getSigningStatusForMonth(
			fragment.personId,  // personId,
			month,  // month,
			year // year
		)

        // With showWeekColumn set, the request goes to forwardSignStatuses; otherwise the calendar
        // view, if present, redraws week numbers with true.
        if (fragment.showWeekColumn) {
            fragment.forwardSignStatuses(call)
        } else if (fragment.findViewById<ESSTimeCardMonthPickerCalendarView?>(ViewIds.essTimeCardCalendarView) != null) {
            fragment.findViewById<ESSTimeCardMonthPickerCalendarView?>(ViewIds.essTimeCardCalendarView)?.bindWeekNumbers(true)
        }
    }
}
