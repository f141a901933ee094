/*
 * Handles a time chosen for a break: the text goes into the given field, then a start time leads
 * on to the date picker and an end time to the confirmation, closing the time dialog in both
 * cases.
 */
package app.timecard.ui

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.datepicker.TimePickerDialog2
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.timecard.ESSTcAddBreakActivity
import com.reflexisinc.reflexisess43.R

class BreakTimeSelectListener(private val activity: ESSTcAddBreakActivity,
                              private val timeEdit: EditText,
                              private val isStart: Boolean) : TimePickerDialog2.OnTimeSelectedListener {

	override fun onTimeSelected(dialog: Dialog, view: View, timeString: String) {
		timeEdit.setText(timeString)
		if (isStart) {
			// Passes the picker the start date text and the end date field.
			activity.showDatePicker(activity.getString(R.string.R_1000000002525), activity.findViewById<EditText>(ViewIds.tcBreakStartDateEdt).text.toString(), activity.findViewById<EditText>(ViewIds.tcBreakEndDateEdt), true)
		} else {
			activity.showConfirmDialog()
		}
		dialog.dismiss()
	}
}
