/*
 * End date handler for the request list range. It shows the picked end date, closes the picker and
 * reloads the list. The reload covers the range from the start date already on screen to this end
 * date.
 */
package app.ess.request.ui

import android.widget.TextView
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils

/**
 * Callback used when selecting the end date; reloads the requests for the selected date range.
 */
internal class RequestEndDateListener(
    private val fragment: RequestListFragment,
    private val dialog: DatePickerDialog
) : DatePickerDialog.OnDateSelectedListener {
    override fun onDateSelected(dateString: String) {
        val view = fragment.requireView()
        val endDateField = view.findViewById<TextView>(ViewIds.requestEndDateTv)
        endDateField.text = dateString
        dialog.dismiss()

        val startDateField = view.findViewById<TextView>(ViewIds.requestStartDateTv)
        // Both dates are parsed with the slash day-month-year pattern and reformatted as yyyyMMdd
        // keys, so the start field must already hold a date in that pattern.
        val startSkey = DateUtils.formatDate(
            DateUtils.parseDate(
                startDateField.text.toString(),
                DatePatterns.ACCESSOR.slashDayMonthYear
            ),
            "yyyyMMdd"
        )
        val endSkey = DateUtils.formatDate(
            DateUtils.parseDate(dateString, DatePatterns.ACCESSOR.slashDayMonthYear),
            "yyyyMMdd"
        )
        fragment.fetchRequests(startSkey, endSkey)
    }
}
