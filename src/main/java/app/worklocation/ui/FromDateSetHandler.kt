/*
 * Handles OK on the from-date picker by moving the chosen day back to the start of its week, as
 * DateUtils.startOfWeek defines it. The result goes into the from-date field, the resubmit label
 * replaces the OK label, the activity is notified and the dialog closes.
 */
package app.worklocation.ui

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity

class FromDateSetHandler (val activity: ESSWorkRequestDetailsActivity) : DatePickerDialog.OnOkClickListener {
	override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
		// Parsing and formatting use the same slashDayMonthYear pattern, so the field keeps the
		// format the picker produced.
		val firstDay = DateUtils.formatDate(DateUtils.startOfWeek(DateUtils.parseDate(outputDate, DatePatterns.ACCESSOR.slashDayMonthYear)),DatePatterns.ACCESSOR.slashDayMonthYear)
		(activity.findViewById(ViewIds.requestFromDateEdt) as EditText).setText(firstDay)
		(activity.findViewById(ViewIds.tvResubmitWorkLocationRequest) as TextView).visibility = View.VISIBLE
		(activity.findViewById(ViewIds.tvWorkLocationRequestOk) as TextView).visibility = View.GONE
		// Tells the activity before dismissing, so its update runs while the picker is still open.
		ESSWorkRequestDetailsActivity.onRequestChanged(activity)
		dialog.dismiss()
	}
}
