/*
 * Responds to a date picked in the month picker dialog. It moves the dialog's displayed date into
 * the picked year, then prepares the week-number column. If that column is shown, it hands the
 * signing-status request for the new month to the dialog.
 */
package app.timecard.ui

import com.valmeza.android.rws.ess.timecard.ESSTimeCardMonthPickerCalendarView
import app.network.ApiClient
import app.ess.api.TimecardApi
import app.ui.ids.ViewIds
import java.util.Calendar
import java.util.Date

class DateSelectedHandler2(private val monthPickerDialog: MonthPickerDialog) :
    (Date) -> Unit {
    override fun invoke(date: Date) {
        val displayedDate: Date?
        // Keep the displayed month and take the year of the picked date
        val calendarMain = Calendar.getInstance()
        calendarMain.time = monthPickerDialog.displayedDate
        val calendarTemp = Calendar.getInstance()
        calendarTemp.time = date
        // A day past the month's end in the new year (29 February) is kept to its last day.
        val day = calendarMain[Calendar.DAY_OF_MONTH]
        // Setting day 1 before the year change stops a rollover. For example, the 29th of February
        // in a leap year, moved to a common year, becomes the 28th rather than the 1st of March.
        calendarMain[Calendar.DAY_OF_MONTH] = 1
        calendarMain[Calendar.YEAR] = (calendarTemp[Calendar.YEAR])
        calendarMain[Calendar.DAY_OF_MONTH] = minOf(day, calendarMain.getActualMaximum(Calendar.DAY_OF_MONTH))
        displayedDate = calendarMain.time
        monthPickerDialog.updateDisplayedDate(displayedDate)
        val essTimeCardApi =
            ApiClient.createService(TimecardApi::class.java)
        // Calendar.MONTH is zero-based (January is 0) and is passed unchanged.
        val call =
            essTimeCardApi.getSigningStatusForMonth(
                monthPickerDialog.personId, calendarMain[Calendar.MONTH],
                calendarMain[Calendar.YEAR]
            )
        // Week numbers are bound with false first; the binding with true happens only when the
        // week column is hidden.
        monthPickerDialog.findViewById<ESSTimeCardMonthPickerCalendarView>(ViewIds.essTimeCardCalendarView)!!
            .bindWeekNumbers(false)
        if (monthPickerDialog.showWeekColumn) {
            monthPickerDialog.forwardSignStatuses(call)
        } else if (monthPickerDialog.findViewById<ESSTimeCardMonthPickerCalendarView>(ViewIds.essTimeCardCalendarView) != null) {
            val calendarView =
                monthPickerDialog.findViewById<ESSTimeCardMonthPickerCalendarView>(ViewIds.essTimeCardCalendarView)
            calendarView?.bindWeekNumbers(true)
        }
    }
}
