/*
 * Closes the date picker as soon as any date is selected; the date string itself is not used.
 */
package app.worklocation.ui

import app.datepicker.DatePickerDialog

class DateDialogDismissListener (val dialog: DatePickerDialog) : DatePickerDialog.OnDateSelectedListener {
	override fun onDateSelected(dateString: String) {
		dialog.dismiss()
	}
}
