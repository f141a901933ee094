/*
 * Writes the chosen date string into the given field, then closes the picker dialog that produced
 * it.
 */
package app.timecard.ui

import android.widget.EditText
import app.datepicker.DatePickerDialog

class DatePickCallback(private val editText: EditText, private val dialog: DatePickerDialog) : DatePickerDialog.OnDateSelectedListener {
    override fun onDateSelected(dateString: String) {
        editText.setText(dateString)
        dialog.dismiss()
    }
}
