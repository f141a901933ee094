/*
 * Handles a start date picked for the request filter. It shows the new start date and pulls the
 * end date up to it when the end would fall earlier. It stores both dates as yyyyMMdd strings on
 * the fragment's filter, closes the picker and reloads requests for the new range.
 */
package ess.availability.ui

import android.widget.TextView
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds

class DateFilterCallback(private val fragment: AvailabilityRequestsFragment, private val dialog: DatePickerDialog):
    DatePickerDialog.OnDateSelectedListener {
    override fun onDateSelected(dateString: String) {
        val newStartDate = DateUtils.parseDate(dateString, DatePatterns.slashDayMonthYear)
        val tvEndDate: TextView = fragment.requireView().findViewById(ViewIds.filterTextEndDate)
        // The end date is read back from its text view, so that view must already hold a date in
        // the same slash day-month-year pattern.
        val currentEndDate = DateUtils.parseDate(tvEndDate.text.toString(), DatePatterns.slashDayMonthYear)
        val tvStartDate: TextView = fragment.requireView().findViewById(ViewIds.filterTextStartDate)
        tvStartDate.text = dateString

        val timeFilter = fragment.filter
        timeFilter.startDate = DateUtils.formatDate(newStartDate, "yyyyMMdd")
        // When the end is earlier than the new start, both become the same day; equal dates take
        // the else branch and keep the end.
        if (currentEndDate.before(newStartDate)) {
            tvEndDate.text = dateString
            val convertDate = DateUtils.formatDate(dateString, DatePatterns.slashDayMonthYear, "yyyyMMdd")
            timeFilter.endDate = convertDate
        } else {
            tvEndDate.text = DateUtils.formatDate(currentEndDate, DatePatterns.slashDayMonthYear)
            val convertDate = DateUtils.formatDate(currentEndDate, "yyyyMMdd")
            timeFilter.endDate = convertDate
        }

        dialog.dismiss()
        fragment.loadRequests(timeFilter.startDate, timeFilter.endDate)
    }
}
