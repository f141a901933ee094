/*
 * On the date picker's OK, writes the chosen date into both the partial start date field and the
 * approval-due-by field. It then opens the fragment's start time picker, passing a string
 * resource, and dismisses the date dialog.
 */
package app.ess.request.ui

import android.app.Dialog
import android.view.View
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.reflexisinc.reflexisess43.R

internal class PartialDateSetListener(val host: DatePickerHost) : DatePickerDialog.OnOkClickListener {
    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        host.fragment.requireView().findViewById<RfxEditText>(ViewIds.partialStartDateEdt).setText(outputDate)
        host.fragment.requireView().findViewById<RfxEditText>(ViewIds.partialApprovalDueByEdt).setText(outputDate)
        // The time picker is requested before this dialog is dismissed.
        host.fragment.showStartTimePicker(host.fragment.getString(R.string.R_1000000002148))
        dialog.dismiss()
    }
}
