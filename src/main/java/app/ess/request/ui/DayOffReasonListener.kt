/*
 * Applies a reason chosen in the reason-code picker to the add-day-off screen. It stores the code,
 * shows its description in the reason field, may lead straight into the next input, and reloads
 * the request context.
 */
package app.ess.request.ui

import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity
import app.ui.ids.ViewIds

/**
 * Implementation of the ReasonCodePickerDialog.SelectionListener interface
 */
class DayOffReasonListener(private val holder: AddDayOffHolder) : ReasonCodePickerDialog.SelectionListener {

    override fun onReasonSelected(reasonCode: ESSRequestReasonCode, requiresNote: Boolean, isFirst: Boolean) {
        // The code is stored on the activity before the field text changes, so later steps read
        // the new reason.
        ESSAddDayOfActivity.setRequestReasonCode(holder.activity,reasonCode)
        holder.activity.findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).setHintEnabled(true)
        holder.activity.findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).setText(reasonCode.requestTypeDescription)
        // When a note is required, due-by editing takes precedence over comment editing. If
        // neither is allowed, no follow-up dialog opens.
        if (requiresNote) {
            if (holder.activity.getAllowDayOffDueByEdit()) {
                ESSAddDayOfActivity.callShowConfirmDialog(holder.activity,false)
            } else if (holder.activity.getAllowDayOffCommentsEdit()) {
                ESSAddDayOfActivity.showReasonPicker(holder.activity, holder.activity.findViewById<RfxEditText>(ViewIds.noteToManagerEdt))
            }
        }
        // Runs after every selection, whether or not a note is required.
        ESSAddDayOfActivity.callLoadRequestContext(holder.activity)
    }
}
