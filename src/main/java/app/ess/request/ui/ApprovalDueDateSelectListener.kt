/*
 * Copies a date chosen in the date picker into the approval-due field and turns that field's hint
 * on, without closing any dialog.
 */
package app.ess.request.ui

import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText

class ApprovalDueDateSelectListener(private val dayOffHolder: AddDayOffHolder) : DatePickerDialog.OnDateSelectedListener {

	override fun onDateSelected(dateString: String) {
		dayOffHolder.activity.findViewById<RfxEditText>(ViewIds.approvalDueByEdt).setText(dateString)
		dayOffHolder.activity.findViewById<RfxEditText>(ViewIds.approvalDueByEdt).setHintEnabled(true)
	}
}
