package app.ess.request.ui

import android.app.Dialog
import android.view.View
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity

/**
 * Skip handler of the partial approval due-by date picker; continues with the notes field
 * when comments may be edited.
 */
internal class PartialNotesDialogListener(
    private val host: AddDayOfClickListener
) : DatePickerDialog.OnSkipClickListener {
    /**
     * The picked date is ignored on skip; the due-by field stays unchanged.
     */
    override fun onSkipClick(dialog: Dialog, view: View, outputDate: String) {
        val allowComments = ESSAddDayOfActivity.isAllowTimeOffCommentsEdit(host.activity)
        // Without editable comments, skipping just closes the picker and the form ends here.
        if (allowComments) {
            ESSAddDayOfActivity.callShowReasonPicker(
                host.activity,
                host.activity.findViewById<RfxEditText>(ViewIds.partialNotesEdt)
            )
        }
        dialog.dismiss()
    }
}
