/*
 * Reacts to the picker's skip button. The due-by field is left untouched, and the reason picker
 * opens on the notes field only when comment editing is allowed. The dialog is dismissed in every
 * case.
 */
package app.ess.request.ui

import android.app.Dialog
import android.view.View
import app.ui.ids.ViewIds
import app.datepicker.DatePickerDialog

class NotesDialogConfirmListener(
    val owner: DatePickerHost,
) : DatePickerDialog.OnSkipClickListener {
    override fun onSkipClick(
        dialog: Dialog,
        view: View,
        outputDate: String,
    ) {
        if (owner.fragment.isAllowTimeOffCommentsEdit) {
            val fragment = owner.fragment
            fragment.showReasonPicker(fragment.requireView().findViewById(ViewIds.partialNotesEdt))
        }
        dialog.dismiss()
    }
}
