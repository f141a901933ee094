/*
 * Handles the OK button of the approval-due date picker for the day-off fragment reached through
 * the holder's host. It writes the date into the approval-due-by field, opens the reason picker on
 * the note-to-manager field only when comments editing is allowed, and dismisses the dialog in
 * both cases.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import android.app.Dialog
import android.view.View
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText

class ApprovalDueDateDialogListener(val holder: RequestFormClickListener) : DatePickerDialog.OnOkClickListener {
    override fun onOkClick(dpd: Dialog, view: View, date: String) {
        if (holder.host.isAllowDayOffCommentsEdit) {
            holder.host.requireView().findViewById<RfxEditText>(ViewIds.approvalDueByEdt).setText(date)
            holder.host.showReasonPicker(holder.host.requireView().findViewById(ViewIds.noteToManagerEdt))

        } else {
            holder.host.requireView().findViewById<RfxEditText>(ViewIds.approvalDueByEdt).setText(date)
        }
        dpd.dismiss()
    }
}
