/*
 * Handles the OK button of a date picker on the day-off request screen by writing the chosen date
 * into either the partial or the full approval-due-by field of the activity. The activity's
 * comments-edit setting for that mode then decides whether the reason picker opens on the matching
 * notes field. Only the full field gets its hint enabled. The dialog is dismissed last on every
 * path.
 */
package app.ess.request.ui

import android.app.Dialog
import android.view.View
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity

class AddDayOfDateDialogListener(val activity: ESSAddDayOfActivity, val partial: Boolean) :
        DatePickerDialog.OnOkClickListener {
    override fun onOkClick(dpd: Dialog, view: View, date: String) {
        if (partial) {
            if (ESSAddDayOfActivity.isAllowTimeOffCommentsEdit(activity)) {
                activity.findViewById<RfxEditText>(ViewIds.partialApprovalDueByEdt).setText(date)
                val text = activity.findViewById<RfxEditText>(ViewIds.partialApprovalDueByEdt).text
                // The reason picker opens only when the field reads back non-empty text after the
                // date is written, so an empty date string skips it.
                if (text != null && text.length > 0) {
                    ESSAddDayOfActivity.callShowReasonPicker(activity, activity.findViewById(ViewIds.partialNotesEdt))

                }
            } else {
                activity.findViewById<RfxEditText>(ViewIds.partialApprovalDueByEdt).setText(date)
            }
        } else {

            if (ESSAddDayOfActivity.isAllowDayOffCommentsEdit(activity)) {
                activity.findViewById<RfxEditText>(ViewIds.approvalDueByEdt).setText(date)
                activity.findViewById<RfxEditText>(ViewIds.approvalDueByEdt).setHintEnabled(true)

                ESSAddDayOfActivity.callShowReasonPicker(activity, activity.findViewById(ViewIds.noteToManagerEdt))
            } else {
                activity.findViewById<RfxEditText>(ViewIds.approvalDueByEdt).setText(date)
                activity.findViewById<RfxEditText>(ViewIds.approvalDueByEdt).setHintEnabled(true)
            }
        }
        dpd.dismiss()
    }

}
