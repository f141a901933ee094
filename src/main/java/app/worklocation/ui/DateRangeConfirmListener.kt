/*
 * Finishes range selection through the picker's date-select callback. It writes the picked date as
 * the end text, then reads both date texts back from the fragment's view. It converts each from
 * the slash day-month-year pattern to yyyyMMdd, asks the fragment to fetch requests for that
 * range, and dismisses the dialog it was built with.
 */
package app.worklocation.ui

import android.widget.TextView
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils

internal class DateRangeConfirmListener(
    private val fragment: AltWorkRequestTabFragment,
    private val dialog: DatePickerDialog
) : DatePickerDialog.OnDateSelectedListener {
    override fun onDateSelected(dateString: String) {
        val tv = fragment.requireView().findViewById<TextView>(ViewIds.requestAsOfEndDateTv)
        tv.text = dateString
        // The start view holds "<date> - ", as written by the start listeners, so removing " - "
        // leaves only the date to reformat.
        val startDate = DateUtils
            .formatDate(
                fragment.requireView()
                    .findViewById<TextView>(ViewIds.requestAsOfStartDateTv).text.toString().replace(" - ", ""),
                DatePatterns.ACCESSOR.slashDayMonthYear,
                "yyyyMMdd"
            )
        // Read back from the view just set, so this is the picked date in yyyyMMdd form.
        val endDate = DateUtils
            .formatDate(
                fragment.requireView().findViewById<TextView>(ViewIds.requestAsOfEndDateTv).text.toString(),
                DatePatterns.ACCESSOR.slashDayMonthYear,
                "yyyyMMdd"
            )
        fragment.fetchRequests(startDate, endDate)
        dialog.dismiss()
    }
}
