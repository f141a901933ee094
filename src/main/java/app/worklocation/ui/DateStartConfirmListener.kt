/*
 * For a date picked through the select callback, writes it with a trailing " - " into the
 * start-date view and closes the dialog; no end-date picker follows.
 */
package app.worklocation.ui

import android.annotation.SuppressLint
import android.widget.TextView
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds

internal class DateStartConfirmListener(
    private val fragment: AltWorkRequestTabFragment,
    private val dialog: DatePickerDialog
) : DatePickerDialog.OnDateSelectedListener {
    @SuppressLint("SetTextI18n")
    override fun onDateSelected(dateString: String) {
        val tv = fragment.requireView().findViewById<TextView>(ViewIds.requestAsOfStartDateTv)
        tv.text = "$dateString - "
        dialog.dismiss()
    }
}
