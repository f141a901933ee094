/*
 * On date selection, writes the start of the selected date's week into the from-date field, not
 * the to-date field. It then swaps the OK label for resubmit and closes the picker. The activity
 * is not notified, so onRequestChanged does not run on this path.
 */
package app.worklocation.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity

class ToDateDismissHandler (val activity: ESSWorkRequestDetailsActivity, val dialog: DatePickerDialog) : DatePickerDialog.OnDateSelectedListener {
	override fun onDateSelected(dateString: String) {
		val firstDay = DateUtils.formatDate(DateUtils.startOfWeek(DateUtils.parseDate(dateString, DatePatterns.ACCESSOR.slashDayMonthYear)),
			DatePatterns.ACCESSOR.slashDayMonthYear)
		(activity.findViewById(ViewIds.requestFromDateEdt) as EditText).setText(firstDay)
		(activity.findViewById(ViewIds.tvResubmitWorkLocationRequest) as TextView).visibility = View.VISIBLE
		(activity.findViewById(ViewIds.tvWorkLocationRequestOk) as TextView).visibility = View.GONE

		dialog.dismiss()
	}
}
