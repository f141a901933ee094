/*
 * Handles a picked end date: stores it with the host's title as start date, closes the dialog,
 * parses both yyyyMMdd strings into the host's dates, then refreshes labels, saves and reloads
 * requests.
 */
package app.norsalin

import app.datepicker.DatePickerDialog
import app.timecard.ui.DateUtils

class DatePickedListener(private val host : NorsalinCoverFragment2, private val dialog: DatePickerDialog) : DatePickerDialog.OnDateSelectedListener{
    override fun onDateSelected(dateString: String) {
        host.requestsFilter.endDate = dateString
        host.requestsFilter.startDate = host.title
        dialog.dismiss()
        host.startDate.time = DateUtils.parseDate(host.requestsFilter.startDate, "yyyyMMdd")
        host.endDate.time = DateUtils.parseDate(host.requestsFilter.endDate, "yyyyMMdd")
        host.updateDateLabels()
        host.saveSelectedDate()
        host.loadRequests()
    }
}
