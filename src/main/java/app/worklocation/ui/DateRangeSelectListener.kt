/*
 * Finishes range selection when the picker's OK button is pressed. The output date becomes the end
 * text, both view texts are converted from the slash day-month-year pattern to yyyyMMdd, and the
 * fragment fetches requests for that range. The dialog passed to the callback is then dismissed.
 */
package app.worklocation.ui

import android.app.Dialog
import android.view.View
import android.widget.TextView
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils

internal class DateRangeSelectListener(private val fragment: AltWorkRequestTabFragment) : DatePickerDialog.OnOkClickListener {
    override fun onOkClick(dialog: Dialog, v: View, outputDate: String) {
        val tv = fragment.requireView().findViewById<TextView>(ViewIds.requestAsOfEndDateTv)
        tv.text = outputDate
        // Removing " - " strips the separator appended after the start date, so only the date
        // itself is parsed.
        val startDate = DateUtils.formatDate(
            fragment.requireView()
                .findViewById<TextView>(ViewIds.requestAsOfStartDateTv).text.toString().replace(" - ", ""),
            DatePatterns.ACCESSOR.slashDayMonthYear,
            "yyyyMMdd"
        )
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
