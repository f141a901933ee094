/*
 * Handles the picker's OK button the same way as a direct date selection. It shows outputDate in
 * the date field, reloads balances for it as yyyyMMdd and dismisses the dialog passed to the
 * callback.
 */
package ess.accrual.ui

import android.app.Dialog
import android.view.View
import android.widget.TextView
import app.timecard.ui.DateUtils
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns

class DialogDateSelectedListener(private val fragment: AccrualBalanceFragment) : DatePickerDialog.OnOkClickListener {
    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        fragment.requireView().findViewById<TextView>(ViewIds.accrualTxt2).text = outputDate
        fragment.loadBalances(DateUtils.formatDate(outputDate, DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd"))
        dialog.dismiss()
    }
}
