/*
 * When a date is picked directly in the picker, writes the slash-pattern string into the
 * fragment's date field. It then reloads balances with that date converted to yyyyMMdd and closes
 * the dialog it was given.
 */
package ess.accrual.ui

import android.widget.TextView
import app.timecard.ui.DateUtils
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns

class DateSelectedCloseListener (private val fragment: AccrualBalanceFragment, private val dialog: DatePickerDialog) : DatePickerDialog.OnDateSelectedListener {
    override fun onDateSelected(dateString: String) {
        fragment.requireView().findViewById<TextView>(ViewIds.accrualTxt2).text = dateString
        fragment.loadBalances(DateUtils.formatDate(dateString, DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd"))
        dialog.dismiss()
    }
}
