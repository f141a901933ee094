/*
 * Writes a date picked in the approval-due picker into the host fragment's approval-due-by field
 * and enables that field's hint; no reason picker is opened here.
 */
package app.ess.request.ui

import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText

class ApprovalDueDateListener2(val holder: RequestFormClickListener) : DatePickerDialog.OnDateSelectedListener {
    override fun onDateSelected(date: String) {
        holder.host.requireView().findViewById<RfxEditText>(ViewIds.approvalDueByEdt).setText(date)
        holder.host.requireView().findViewById<RfxEditText>(ViewIds.approvalDueByEdt).setHintEnabled(true)
    }
}
