/*
 * Writes the date chosen in a picker into the fragment's approval-due field. The constructor flag
 * picks the partial-request field or the full-day one.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds

class ApprovalDueDateListener(
    private val owner: AddDayOffFragment,
    private val partial: Boolean
) : DatePickerDialog.OnDateSelectedListener {

    override fun onDateSelected(dateString: String) {
        // The partial field only gets its text set. The full-day field also has its hint enabled
        // after the text is set.
        if (partial) {
            owner.requireView().findViewById<RfxEditText>(ViewIds.partialApprovalDueByEdt).setText(dateString)
        } else {
            owner.requireView().findViewById<RfxEditText>(ViewIds.approvalDueByEdt).setText(dateString)
            owner.requireView().findViewById<RfxEditText>(ViewIds.approvalDueByEdt).setHintEnabled(true)
        }
    }
}
