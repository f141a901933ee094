/*
 * Handles OK in the approval-due date picker. It writes the chosen date into the partial or
 * full-day approval field, chosen by the constructor flag. When comment editing is allowed, it
 * then opens the reason picker on the matching notes field. The dialog is dismissed in every
 * branch.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import android.app.Dialog
import android.view.View
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds

class PartialApprovalDateListener(
    private val owner: AddDayOffFragment,
    private val partial: Boolean
) : DatePickerDialog.OnOkClickListener {

    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        if (partial) {
            // For partial requests, the time-off comments flag decides whether the note picker
            // follows.
            if (owner.isAllowTimeOffCommentsEdit) {
                owner.requireView().findViewById<RfxEditText>(ViewIds.partialApprovalDueByEdt).setText(outputDate)
                val text = owner.requireView().findViewById<RfxEditText>(ViewIds.partialApprovalDueByEdt).text
                // The text was just set to outputDate, so the picker opens only when the chosen
                // date string is non-empty.
                if (text != null && text.length > 0) {
                    owner.showReasonPicker(owner.requireView().findViewById<RfxEditText>(ViewIds.partialNotesEdt))
                }
            } else {
                owner.requireView().findViewById<RfxEditText>(ViewIds.partialApprovalDueByEdt).setText(outputDate)
            }
        } else if (owner.isAllowDayOffCommentsEdit) {
            owner.requireView().findViewById<RfxEditText>(ViewIds.approvalDueByEdt).setText(outputDate)
            owner.requireView().findViewById<RfxEditText>(ViewIds.approvalDueByEdt).setHintEnabled(true)
            owner.showReasonPicker(owner.requireView().findViewById<RfxEditText>(ViewIds.noteToManagerEdt))
        } else {
            owner.requireView().findViewById<RfxEditText>(ViewIds.approvalDueByEdt).setText(outputDate)
            owner.requireView().findViewById<RfxEditText>(ViewIds.approvalDueByEdt).setHintEnabled(true)
        }
        // This is reached in all branches, so OK always closes the picker.
        dialog.dismiss()
    }
}
