/*
 * Handles OK on the to-date picker by moving the chosen day forward to the end of its week, as
 * DateUtils.endOfWeek defines it, and writing it into the to-date field.
 */
package app.worklocation.ui

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity

class ToDateConfirmHandler(val activity: ESSWorkRequestDetailsActivity) : DatePickerDialog.OnOkClickListener {
	override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
		val lastDay = DateUtils.formatDate(
			DateUtils.endOfWeek(
				DateUtils.parseDate(outputDate, DatePatterns.ACCESSOR.slashDayMonthYear)
			), DatePatterns.ACCESSOR.slashDayMonthYear
		)
		(activity.findViewById(ViewIds.requestToDateEdt) as EditText).setText(lastDay)
		// The dialog is dismissed first, and only then is the activity told that the to-date
		// changed.
		dialog.dismiss()
		ESSWorkRequestDetailsActivity.onToDateChanged(activity)
	}
}
