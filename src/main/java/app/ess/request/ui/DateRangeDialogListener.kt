/*
 * Handles the OK button of the filter's start-date picker. It parses the new date and the current
 * end text with the slash day-month-year pattern, writes the start, and pulls the end forward when
 * it would precede the start.
 */
package app.ess.request.ui

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.datepicker.DatePickerDialog
import app.calendar.ui.DatePatterns
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils

class DateRangeDialogListener(val holder: FilterClickListener) : DatePickerDialog.OnOkClickListener {
    override fun onOkClick(dpd: Dialog, view: View, date: String) {
        val fc = DateUtils.parseDate(date, DatePatterns.ACCESSOR.slashDayMonthYear)
        val tc = DateUtils.parseDate(holder.activity.findViewById<EditText>(ViewIds.dateRangeToEdt).text.toString(), DatePatterns.ACCESSOR.slashDayMonthYear)
        holder.activity.findViewById<EditText>(ViewIds.dateRangeFromEdt).setText(date)
        // Move the end date forward when it would fall before the new start date
        if (tc.before(fc)) {
            holder.activity.findViewById<EditText>(ViewIds.dateRangeToEdt).setText(date)
        } else {
            // An end date equal to or after the start is kept but re-formatted from its parsed
            // value in the same pattern.
            holder.activity.findViewById<EditText>(ViewIds.dateRangeToEdt).setText(DateUtils.formatDate(tc, DatePatterns.ACCESSOR.slashDayMonthYear))
        }
        // Runs only after both fields hold their final text, and before the dialog is dismissed.
        holder.activity.initDateFields()
        dpd.dismiss()
    }
}
