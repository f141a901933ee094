/*
 * Handles OK in the end-date picker. It stores the chosen date in the end label and in the filter,
 * and pulls the start date back if it now falls after the end. It then dismisses the dialog and
 * reloads requests. Labels hold text in the slashDayMonthYear pattern, while the filter holds
 * yyyyMMdd strings.
 */
package ess.availability.ui

import android.app.Dialog
import android.view.View
import android.widget.TextView
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns

class DateRangeSelectListener(val owner: AvailabilityRequestsFragment) :
    DatePickerDialog.OnOkClickListener {

    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        val startDateView: TextView = owner.requireView().findViewById(ViewIds.filterTextStartDate)
        // The start date is parsed back from its label, so that label must already hold text in
        // the same pattern.
        val startDate = app.timecard.ui.DateUtils.parseDate(startDateView.text.toString(), DatePatterns.ACCESSOR.slashDayMonthYear)
        val endDate = app.timecard.ui.DateUtils.parseDate(outputDate, DatePatterns.ACCESSOR.slashDayMonthYear)
        val endDateView: TextView = owner.requireView().findViewById(ViewIds.filterTextEndDate)
        endDateView.text = outputDate
        val update = owner.filter
        update.endDate = app.timecard.ui.DateUtils.formatDate(endDate, "yyyyMMdd")
        // For example, with the start on the 10th and the end picked as the 3rd, both the label
        // and filter.startDate become the 3rd. An equal start and end is kept as it is.
        if (endDate.before(startDate)) {
            startDateView.text = app.timecard.ui.DateUtils.formatDate(endDate, DatePatterns.ACCESSOR.slashDayMonthYear)
            val update2 = owner.filter
            update2.startDate = app.timecard.ui.DateUtils.formatDate(endDate, "yyyyMMdd")
        }
        dialog.dismiss()
        owner.loadRequests(owner.filter.startDate, owner.filter.endDate)
    }
}
