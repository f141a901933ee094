/*
 * Handles a date chosen for the start of a filter date range. The new date and the current
 * end-field text are both parsed with the slash day-month-year pattern. The start is written, the
 * range is kept ordered, and then the picker this listener was built with is dismissed.
 */
package app.ess.request.ui

import android.widget.EditText
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils

class DateRangeDateListener(val holder: FilterClickListener, val dialog: DatePickerDialog) : DatePickerDialog.OnDateSelectedListener {
    override fun onDateSelected(date: String) {
        val fc = DateUtils.parseDate(date, DatePatterns.ACCESSOR.slashDayMonthYear)
        val tc = DateUtils.parseDate(holder.activity.findViewById<EditText>(ViewIds.dateRangeToEdt).text.toString(), DatePatterns.ACCESSOR.slashDayMonthYear)
        holder.activity.findViewById<EditText>(ViewIds.dateRangeFromEdt).setText(date)

        // Move the end date forward when it would fall before the new start date
        if (tc.before(fc)) {
            holder.activity.findViewById<EditText>(ViewIds.dateRangeToEdt).setText(date)
        } else {
            // An end date equal to or after the start is kept but re-formatted from its parsed
            // value, so the end field always ends up in the slash day-month-year pattern; a new
            // start one day past the end makes both fields equal.
            holder.activity.findViewById<EditText>(ViewIds.dateRangeToEdt).setText(DateUtils.formatDate(tc, DatePatterns.ACCESSOR.slashDayMonthYear))
        }
        dialog.dismiss()
    }

}
