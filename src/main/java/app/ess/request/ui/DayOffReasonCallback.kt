/*
 * Applies a reason code chosen in ReasonCodePickerDialog to the add-day-off screen, on the
 * partial-day or full-day form as isPartial selects. Every path stores the code on the activity,
 * enables the hint on the matching type field and shows the code's description there. When
 * buttonWideUsed is false, the flow moves on to the next input. That is the due-by confirm dialog
 * if that field is editable, otherwise the notes picker if comments are editable. The request
 * context is reloaded at the end.
 */
package app.ess.request.ui

import android.view.View
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity

class DayOffReasonCallback(val activity: ESSAddDayOfActivity, val isPartial: Boolean) :
    ReasonCodePickerDialog.SelectionListener {

    override fun onReasonSelected(reasonCode: ESSRequestReasonCode, selectedByUser: Boolean, buttonWideUsed: Boolean) {
        // With buttonWideUsed true the field is only filled, and no follow-up dialog is opened.
        if (buttonWideUsed) {
            if (isPartial) {
                ESSAddDayOfActivity.setRequestReasonCode(activity, reasonCode)
                activity.findViewById<RfxEditText>(ViewIds.partialDayOffTypeEdt).setHintEnabled(true)
                activity.findViewById<RfxEditText>(ViewIds.partialDayOffTypeEdt)
                    .setText(reasonCode.requestTypeDescription)
            } else {
                ESSAddDayOfActivity.setRequestReasonCode(activity, reasonCode)
                activity.findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).setHintEnabled(true)
                activity.findViewById<RfxEditText>(ViewIds.dayOffTypeEdt)
                    .setText(reasonCode.requestTypeDescription)
            }
        } else {
            if (isPartial) {
                ESSAddDayOfActivity.setRequestReasonCode(activity, reasonCode)
                activity.findViewById<RfxEditText>(ViewIds.partialDayOffTypeEdt).setHintEnabled(true)
                activity.findViewById<RfxEditText>(ViewIds.partialDayOffTypeEdt)
                    .setText(reasonCode.requestTypeDescription.toString())
                // Due-by editing takes precedence over comments, and if neither is allowed nothing
                // further opens.
                if (ESSAddDayOfActivity.isAllowTimeOffDueByEdit(activity)) {
                    ESSAddDayOfActivity.callShowConfirmDialog(activity, true)
                } else if (ESSAddDayOfActivity.isAllowTimeOffCommentsEdit(activity)) {
                    val notes = activity.findViewById<RfxEditText>(ViewIds.partialNotesEdt)
                    ESSAddDayOfActivity.callShowReasonPicker(activity, notes)
                }
            } else {
                ESSAddDayOfActivity.setRequestReasonCode(activity, reasonCode)
                (activity.findViewById<View>(ViewIds.dayOffTypeEdt) as RfxEditText).setHintEnabled(true)
                (activity.findViewById<View>(ViewIds.dayOffTypeEdt) as RfxEditText)
                    .setText(reasonCode.requestTypeDescription)
                // Same precedence as the partial branch, using the full-day permission checks and
                // noteToManagerEdt for notes.
                if (ESSAddDayOfActivity.isAllowDayOffDueByEdit(activity)) {
                    ESSAddDayOfActivity.callShowConfirmDialog(activity, false)
                } else if (ESSAddDayOfActivity.isAllowDayOffCommentsEdit(activity)) {
                    val notes = activity.findViewById<RfxEditText>(ViewIds.noteToManagerEdt)
                    ESSAddDayOfActivity.callShowReasonPicker(activity, notes)
                }
            }
        }
        // Runs on every path, always after setRequestReasonCode has stored the new code.
        ESSAddDayOfActivity.callLoadRequestContext(activity)
    }
}
