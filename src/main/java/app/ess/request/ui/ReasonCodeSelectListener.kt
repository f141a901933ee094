package app.ess.request.ui

import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

/**
 * Applies the reason code the user picked, then continues to the next editable step.
 */
class ReasonCodeSelectListener(
    val owner: ApprovalFormHolder,
) : ReasonCodePickerDialog.ReasonCodePickerListener {
    override fun onReasonSelected(reasonCodeData: ESSRequestReasonCode, showNotes: Boolean, showApprovedUntil: Boolean) {
        val fragment = owner.fragment
        // The hint is enabled before the text is set, so the field shows its label with the
        // description.
        fragment.requireView().findViewById<RfxEditText>(ViewIds.partialDayOffTypeEdt).setHintEnabled(true)
        PartialDayOffFragment.setReasonCode(fragment, reasonCodeData)
        fragment.requireView().findViewById<RfxEditText>(ViewIds.partialDayOffTypeEdt).setText(reasonCodeData.requestTypeDescription)
        // The next step runs only when notes are shown. Due-by editing takes priority over comment
        // editing, so the start date confirmation opens instead of the reason picker.
        if (showNotes) {
            if (PartialDayOffFragment.isAllowTimeOffDueByEdit(fragment)) {
                PartialDayOffFragment.showStartDateConfirm(fragment, true)
            } else if (PartialDayOffFragment.isAllowTimeOffCommentsEdit(fragment)) {
                PartialDayOffFragment.showReasonPicker(fragment, fragment.requireView().findViewById(ViewIds.partialNotesEdt))
            }
        }
    }
}
