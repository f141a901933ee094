package app.timecard.ui

import android.widget.EditText
import app.datepicker.DatePickerDialog

/**
 * This {@link OnDateSelectedListener} listens for when a date from
 * the calendar is selected, sets the text on the text field
 * with which this is associated and dismisses the dialog.
 */
class DateSelectListener(private val dateEdit: EditText, private val dialog: DatePickerDialog) : DatePickerDialog.OnDateSelectedListener {

	override fun onDateSelected(dateString: String) {
		// The picker's string is shown as given, with no reformatting.
		dateEdit.setText(dateString)
		dialog.dismiss()
	}
}
