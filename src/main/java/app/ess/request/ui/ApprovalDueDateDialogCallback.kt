/*
 * Writes the date picked in a dialog into the approval-due field of the day-off screen and then
 * closes the dialog.
 */
package app.ess.request.ui

import android.app.Dialog
import android.view.View

import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity

class ApprovalDueDateDialogCallback	(
	private val dayOffHolder: AddDayOffHolder
) : DatePickerDialog.OnOkClickListener {
	
	override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
		// Both branches set the same date, and only when comment editing is allowed does the
		// reason picker open next, on the note-to-manager field.
		if (ESSAddDayOfActivity.isAllowDayOffCommentsEdit(dayOffHolder.activity)) {
			dayOffHolder.activity.findViewById<RfxEditText>(ViewIds.approvalDueByEdt).setText(outputDate)
			val rfxEditText = dayOffHolder.activity.findViewById<RfxEditText>(ViewIds.noteToManagerEdt)
			ESSAddDayOfActivity.callShowReasonPicker(dayOffHolder.activity, rfxEditText)
		} else {
			dayOffHolder.activity.findViewById<RfxEditText>(ViewIds.approvalDueByEdt).setText(outputDate)
		}
		dialog.dismiss()
	}
}
