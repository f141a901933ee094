/*
 * Handles OK in this picker by setting the start date in its label and in the filter. If the
 * current end falls before the new start, the end is pushed forward to match. Otherwise the end
 * label and filter are rewritten from the parsed end. It then opens the end-date picker, so
 * choosing a start leads straight on to choosing an end.
 */
package ess.availability.ui

import android.app.Dialog
import android.view.View
import android.widget.TextView
import app.datepicker.DatePickerDialog
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns
import java.util.Date

class EndDateSelectListener(val owner: AvailabilityRequestsFragment) :
    DatePickerDialog.OnOkClickListener {

    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        val newDate: Date = app.timecard.ui.DateUtils.parseDate(outputDate, DatePatterns.ACCESSOR.slashDayMonthYear)
        val endDateView: TextView = owner.requireView().findViewById(ViewIds.filterTextEndDate)
        // The end is read from its label before any change, and it is used as the comparison
        // point.
        val endDate = app.timecard.ui.DateUtils.parseDate(endDateView.text.toString(), DatePatterns.ACCESSOR.slashDayMonthYear)
        val startDateView: TextView = owner.requireView().findViewById(ViewIds.filterTextStartDate)
        startDateView.text = outputDate
        val filter = owner.filter
        filter.startDate = app.timecard.ui.DateUtils.formatDate(newDate, "yyyyMMdd")
        // For example, with the end on the 5th and the start picked as the 9th, both become the
        // 9th. With the end on the 12th, the end stays the 12th.
        if (endDate.before(newDate)) {
            endDateView.text = outputDate
            val filter2 = owner.filter
            // This branch converts the raw picker string directly from the label pattern to
            // yyyyMMdd, while the else branch reformats the parsed Date.
            filter2.endDate = DateUtils.formatDate(outputDate, DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd")
        } else {
            endDateView.text = app.timecard.ui.DateUtils.formatDate(endDate, DatePatterns.ACCESSOR.slashDayMonthYear)
            val filter3 = owner.filter
            filter3.endDate = app.timecard.ui.DateUtils.formatDate(endDate, "yyyyMMdd")
        }
        // The next picker is shown before this dialog is dismissed.
        owner.showEndDatePicker()
        dialog.dismiss()
    }
}
