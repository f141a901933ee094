/*
 * Copies the time string from a TimePickerDialog2 into its EditText, then dismisses that dialog.
 */
package app.timecard.ui

import android.widget.EditText
import app.datepicker.TimePickerDialog2

class TimeSelectListener(private val timeEdit: EditText, private val dialog: TimePickerDialog2) : TimePickerDialog2.OnTimeStringListener {

	override fun onTimeChanged(timeString: String) {
		timeEdit.setText(timeString)
		dialog.dismiss()
	}
}
