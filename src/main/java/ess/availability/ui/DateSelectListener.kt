/*
 * Keeps the range ordered by pulling the start back to the new end when needed. It then closes the
 * picker it was built with, not one passed to the callback, and reloads requests with the filter's
 * updated bounds.
 */
package ess.availability.ui

import android.widget.TextView
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns

/**
 * Same end-date handling as the OK-click listener, but triggered on date selection. It sets the
 * label and filter.endDate.
 */
class DateSelectListener(val owner: AvailabilityRequestsFragment, val dialog: DatePickerDialog) :
    DatePickerDialog.OnDateSelectedListener {

    override fun onDateSelected(dateString: String) {
        val startDateView: TextView = owner.requireView().findViewById(ViewIds.filterTextStartDate)
        val startDate = app.timecard.ui.DateUtils.parseDate(startDateView.text.toString(), DatePatterns.ACCESSOR.slashDayMonthYear)
        val endDate = app.timecard.ui.DateUtils.parseDate(dateString, DatePatterns.ACCESSOR.slashDayMonthYear)
        val endDateView: TextView = owner.requireView().findViewById(ViewIds.filterTextEndDate)
        endDateView.text = dateString
        owner.filter.endDate = app.timecard.ui.DateUtils.formatDate(endDate, "yyyyMMdd")
        // before() is strict, so a start equal to the new end stays unchanged.
        if (endDate.before(startDate)) {
            startDateView.text = app.timecard.ui.DateUtils.formatDate(endDate, DatePatterns.ACCESSOR.slashDayMonthYear)
            val update = owner.filter
            update.startDate = app.timecard.ui.DateUtils.formatDate(endDate, "yyyyMMdd")
        }
        dialog.dismiss()
        // The reload reads the filter only after both bounds are written, so it sees the corrected
        // range.
        owner.loadRequests(owner.filter.startDate, owner.filter.endDate)
    }
}
