/*
 * OK handler of the partial approval due-by date picker. It writes the chosen date into the due-by
 * field, and when time-off comments may be edited it then opens the notes picker. It closes the
 * dialog last. Both branches set the same text, so they differ only in that follow-up step.
 */
package app.ess.request.ui

import android.app.Dialog
import android.view.View
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity

internal class PartialApprovalDateDialogListener(
    private val host: AddDayOfClickListener
) : DatePickerDialog.OnOkClickListener {
    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        val allowComments = ESSAddDayOfActivity.isAllowTimeOffCommentsEdit(host.activity)
        if (allowComments) {
            host.activity.findViewById<RfxEditText>(ViewIds.partialApprovalDueByEdt)
                .setText(outputDate)
            ESSAddDayOfActivity.callShowReasonPicker(
                host.activity,
                host.activity.findViewById(ViewIds.partialNotesEdt)
            )
        } else {
            host.activity.findViewById<RfxEditText>(ViewIds.partialApprovalDueByEdt)
                .setText(outputDate)
        }
        dialog.dismiss()
    }
}
