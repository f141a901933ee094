package app.ess.request.ui

import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

/**
 * Applies the chosen day-off type, then leads on to the next step when the end flag is set.
 */
class DayOffTypeSelectListener(val holder: RequestFormClickListener) : RequestTypeDialog.SelectionListener {
    override fun onReasonSelected(reason: ESSRequestReasonCode, end: Boolean, start: Boolean) {
        AddDayOffFragment.setReasonCode(holder.host, reason)
        holder.host.requireView().findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).setHintEnabled(true)
        holder.host.requireView().findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).setText(reason.requestTypeDescription)
        // With end set, due-by editing comes first; the reason picker opens only when due-by
        // cannot be edited.
        if (end) {
            if (AddDayOffFragment.isAllowDayOffDueByEdit(holder.host)) {
                AddDayOffFragment.showStartDateConfirm(holder.host, false)
            } else if (AddDayOffFragment.isAllowDayOffCommentsEdit(holder.host)) {
                AddDayOffFragment.showReasonPicker(holder.host, holder.host.requireView().findViewById(ViewIds.noteToManagerEdt))
            }
        }
        // The context request is sent for every selection, whatever the end flag.
        AddDayOffFragment.sendContextRequest(holder.host)
    }

}
