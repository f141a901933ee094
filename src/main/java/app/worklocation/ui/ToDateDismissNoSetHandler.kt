/*
 * On date selection, writes the end of the selected date's week into the to-date field and closes
 * the picker. Labels are left alone and the activity is not notified.
 */
package app.worklocation.ui

import android.widget.EditText
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity

class ToDateDismissNoSetHandler(val activity: ESSWorkRequestDetailsActivity, val dialog: DatePickerDialog) : DatePickerDialog.OnDateSelectedListener {
	override fun onDateSelected(dateString: String) {
		val lastDay = DateUtils.formatDate(
			DateUtils.endOfWeek(
				DateUtils.parseDate(
					dateString,
					DatePatterns.ACCESSOR.slashDayMonthYear
				)
			), DatePatterns.ACCESSOR.slashDayMonthYear
		)
		(activity.findViewById(ViewIds.requestToDateEdt) as EditText).setText(lastDay)
		dialog.dismiss()
	}
}
