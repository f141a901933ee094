/*
 * Applies a chosen day-off reason in the host fragment by storing it as the host's reason code and
 * showing its description in the day-off type field. When end is true, the host's settings choose
 * the next step: the start-date confirm if due-by editing is allowed, otherwise the reason picker
 * if comments editing is allowed. The host's context request is sent in every case.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

class DayOffTypeSelectListener(val holder: RequestFormClickListener) : ReasonCodePickerDialog.SelectionListener {
    override fun onReasonSelected(reason: ESSRequestReasonCode, end: Boolean, start: Boolean) {
        holder.host.reasonCode = reason
        holder.host.requireView().findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).setHintEnabled(true)
        holder.host.requireView().findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).setText(reason.requestTypeDescription)
        if (end) {
            if (holder.host.isAllowDayOffDueByEdit) {
                holder.host.showStartDateConfirm(false)
            } else if (holder.host.isAllowDayOffCommentsEdit) {
                holder.host.showReasonPicker(holder.host.requireView().findViewById(ViewIds.noteToManagerEdt))
            }
        }
        holder.host.sendContextRequest()
    }

}
