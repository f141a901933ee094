/*
 * On OK in the partial start-date picker, writes the date into both the partial start and
 * approval-due fields. It then opens the start-time picker, so date and time are chosen in
 * sequence.
 */
package app.ess.request.ui

import android.app.Dialog
import android.view.View
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity
import com.reflexisinc.reflexisess43.R
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds

class StartDatePickedListener(private val host: AddDayOfClickListener) : DatePickerDialog.OnOkClickListener {

    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        host.activity.findViewById<RfxEditText>(ViewIds.partialStartDateEdt).setText(outputDate)
        host.activity.findViewById<RfxEditText>(ViewIds.partialApprovalDueByEdt).setText(outputDate)
        // The time picker is opened before this dialog is dismissed.
        ESSAddDayOfActivity.showStartTimePicker(host.activity, host.activity.getString(R.string.R_1000000002148))
        dialog.dismiss()
    }
}
