/*
 * Reacts to OK in the due-by date picker. The chosen date goes into the fragment's due-by field,
 * and the reason picker then opens on the notes field, but only when comment editing is allowed.
 */
package app.ess.request.ui

import android.app.Dialog
import android.view.View
import app.ui.ids.ViewIds
import app.datepicker.DatePickerDialog
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText

class ApprovalDateListener(
    val owner: DatePickerHost,
) : DatePickerDialog.OnOkClickListener {
    override fun onOkClick(
        dialog: Dialog,
        view: View,
        outputDate: String,
    ) {
        val fragment = owner.fragment
        if (fragment.isAllowTimeOffCommentsEdit) {
            fragment.requireView().findViewById<RfxEditText>(ViewIds.partialApprovalDueByEdt).setText(outputDate)
            fragment.showReasonPicker(fragment.requireView().findViewById(ViewIds.partialNotesEdt))
        } else {
            fragment.requireView().findViewById<RfxEditText>(ViewIds.partialApprovalDueByEdt).setText(outputDate)
        }
        // The dialog closes on both paths, after the field has been updated.
        dialog.dismiss()
    }
}
