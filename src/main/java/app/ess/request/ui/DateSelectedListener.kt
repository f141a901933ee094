/*
 * When the picker reports a date, copies the string unchanged into both the partial start date
 * field and the approval-due-by field of the host fragment, then closes the dialog.
 */
package app.ess.request.ui

import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText

internal class DateSelectedListener(val host: DatePickerHost, val dialog: DatePickerDialog) : DatePickerDialog.OnDateSelectedListener {
    override fun onDateSelected(dateString: String) {
        // requireView throws if the fragment has no view, so this must run only while the view
        // exists.
        host.fragment.requireView().findViewById<RfxEditText>(ViewIds.partialStartDateEdt).setText(dateString)
        host.fragment.requireView().findViewById<RfxEditText>(ViewIds.partialApprovalDueByEdt).setText(dateString)
        dialog.dismiss()
    }
}
