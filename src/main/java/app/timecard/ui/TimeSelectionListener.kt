/*
 * Writes the time string chosen in the picker into the given text field, then dismisses the
 * picker.
 */
package app.timecard.ui

import android.widget.EditText
import app.datepicker.TimePickerDialog2

internal class TimeSelectionListener(private val textField: EditText, private val dialog: TimePickerDialog2) :
    TimePickerDialog2.OnTimeStringListener {
    override fun onTimeChanged(timeString: String) {
        textField.setText(timeString)
        dialog.dismiss()
    }
}
