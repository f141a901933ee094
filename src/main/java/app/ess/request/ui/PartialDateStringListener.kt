/*
 * When a date is selected, copies the same date into both the partial start-date field and the
 * partial approval-due field, then dismisses the picker it was constructed with.
 */
package app.ess.request.ui

import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds

class PartialDateStringListener(
    private val host: AddDayOfClickListener,
    private val dialog: DatePickerDialog
) : DatePickerDialog.OnDateSelectedListener {

    override fun onDateSelected(dateString: String) {
        // The approval-due date starts out equal to the start date. Any separate change must be
        // made after this listener runs.
        host.activity.findViewById<RfxEditText>(ViewIds.partialStartDateEdt).setText(dateString)
        host.activity.findViewById<RfxEditText>(ViewIds.partialApprovalDueByEdt).setText(dateString)
        dialog.dismiss()
    }
}
