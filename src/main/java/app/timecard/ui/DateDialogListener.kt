/*
 * Writes the date string chosen in a DatePickerDialog into the given EditText, then dismisses that
 * same dialog.
 */
package app.timecard.ui

import android.widget.EditText
import app.datepicker.DatePickerDialog

class DateDialogListener(
    private val dateEdit: EditText,
    private val dialog: DatePickerDialog
) : DatePickerDialog.OnDateSelectedListener {

    override fun onDateSelected(dateString: String) {
        dateEdit.setText(dateString)
        dialog.dismiss()
    }
}
