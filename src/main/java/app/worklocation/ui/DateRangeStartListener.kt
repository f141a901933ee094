/*
 * First step of range selection: on OK, shows the start date followed by " - ", opens the
 * fragment's end-date picker, then dismisses this dialog.
 */
package app.worklocation.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.View
import android.widget.TextView
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds

internal class DateRangeStartListener(private val fragment: AltWorkRequestTabFragment) : DatePickerDialog.OnOkClickListener {
    @SuppressLint("SetTextI18n")
    override fun onOkClick(dialog: Dialog, v: View, outputDate: String) {
        val tv = fragment.requireView().findViewById<TextView>(ViewIds.requestAsOfStartDateTv)
        // The trailing " - " is removed again by the range listeners before parsing.
        tv.text = "$outputDate - "
        fragment.showEndDatePicker()
        dialog.dismiss()
    }
}
