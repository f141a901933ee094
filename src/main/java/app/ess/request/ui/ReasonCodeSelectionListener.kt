/*
 * Applies a reason code chosen in ReasonCodePickerDialog to AddDayOffFragment. In every case the
 * code is stored on the fragment, and its request-type description is shown, with the hint
 * enabled, in the partial-day or the full-day type field depending on partialDay. When the
 * selection is not final, the flow moves on. It goes to the start-date confirmation if the due-by
 * date may be edited, otherwise to the reason picker for the notes field if comments may be
 * edited. A context request follows every selection.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode
import app.ui.ids.ViewIds

class ReasonCodeSelectionListener(
    val fragment: AddDayOffFragment,
    val partialDay: Boolean
) : ReasonCodePickerDialog.SelectionListener {

    override fun onReasonSelected(code: ESSRequestReasonCode, wasConfirmed: Boolean, isFinal: Boolean) {
        if (isFinal) {
            // is complete
            if (partialDay) {
                // partial day off
                fragment.reasonCode = code
                fragment.requireView().findViewById<RfxEditText>(ViewIds.partialDayOffTypeEdt).setHintEnabled(true)
                fragment.requireView().findViewById<RfxEditText>(ViewIds.partialDayOffTypeEdt).setText(code.requestTypeDescription.toString())
            }
            else {
                // day off
                fragment.reasonCode = code
                fragment.requireView().findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).setHintEnabled(true)
                fragment.requireView().findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).setText(code.requestTypeDescription)
            }
        }
        else {
            // not complete
            if (partialDay) {
                // partial day off
                fragment.reasonCode = code
                fragment.requireView().findViewById<RfxEditText>(ViewIds.partialDayOffTypeEdt).setHintEnabled(true)
                fragment.requireView().findViewById<RfxEditText>(ViewIds.partialDayOffTypeEdt).setText(code.requestTypeDescription.toString())

                // Due-by editing takes precedence: when both flags are set, only the start-date
                // confirmation opens, with true for a partial day.
                if (fragment.isAllowTimeOffDueByEdit) {
                    fragment.showStartDateConfirm(true)
                }
                else if (fragment.isAllowTimeOffCommentsEdit) {
                    val text = fragment.requireView().findViewById<RfxEditText>(ViewIds.partialNotesEdt)

                    // The partial-day notes field is passed to showReasonPicker; the full-day
                    // branch passes the manager-note field instead.
                    fragment.showReasonPicker(text)
                }
            } else {
                // day off
                fragment.reasonCode = code
                fragment.requireView().findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).setHintEnabled(true)
                fragment.requireView().findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).setText(code.requestTypeDescription)

                // Uses the same order as the partial branch, but checks the day-off flags and
                // passes false to showStartDateConfirm.
                if (fragment.isAllowDayOffDueByEdit) {
                    fragment.showStartDateConfirm(false)
                }
                else if (fragment.isAllowDayOffCommentsEdit) {
                    val text = fragment.requireView().findViewById<RfxEditText>(ViewIds.noteToManagerEdt)

                    fragment.showReasonPicker(text)
                }
            }
        }


        // Runs for final and non-final selections alike, after the fragment's reason code has been
        // updated.
        fragment.sendContextRequest()
    }

}
