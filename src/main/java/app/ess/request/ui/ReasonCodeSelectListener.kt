/*
 * Applies a picked reason. The fragment stores the code and shows its description in the day-off
 * type field. When showNotes is true, the next step is chained from here, and nothing follows when
 * neither permission below is on.
 */
package app.ess.request.ui

import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

class ReasonCodeSelectListener(
    val owner: DatePickerHost,
) : ReasonCodePickerDialog.SelectionListener {
    override fun onReasonSelected(reasonCodeData: ESSRequestReasonCode, showNotes: Boolean, showApprovedUntil: Boolean) {
        val fragment = owner.fragment
        fragment.requireView().findViewById<RfxEditText>(ViewIds.partialDayOffTypeEdt).setHintEnabled(true)
        fragment.reasonCode = reasonCodeData
        fragment.requireView().findViewById<RfxEditText>(ViewIds.partialDayOffTypeEdt).setText(reasonCodeData.requestTypeDescription)
        if (showNotes) {
            // The due-by check comes first, so when both permissions are on, the start-date
            // confirmation opens and the notes picker is not opened from here.
            if (fragment.isAllowTimeOffDueByEdit) {
                fragment.showStartDateConfirm(true)
            } else if (fragment.isAllowTimeOffCommentsEdit) {
                fragment.showReasonPicker(fragment.requireView().findViewById(ViewIds.partialNotesEdt))
            }
        }
    }
}
