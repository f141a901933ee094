/*
 * Handles a reason code picked for a partial day off. It stores the code on the activity and shows
 * its description in the type field. On a final pick it moves on. If the due-by date may be
 * edited, it opens the confirm dialog; otherwise, if comments may be edited, it opens the notes
 * picker; otherwise nothing follows. A non-final pick only updates the field.
 */
package app.ess.request.ui

import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity
import app.ui.ids.ViewIds

internal class ReasonCodeSelectedListener(
    private val host: AddDayOfClickListener
) : ReasonCodePickerDialog.SelectionListener {
    override fun onReasonSelected(
        reasonCodeData: ESSRequestReasonCode,
        isFinal: Boolean,
        isWarningRequired: Boolean
    ) {
        host.activity.findViewById<RfxEditText>(ViewIds.partialDayOffTypeEdt).setHintEnabled(true)
        ESSAddDayOfActivity.setRequestReasonCode(host.activity, reasonCodeData)
        host.activity.findViewById<RfxEditText>(ViewIds.partialDayOffTypeEdt)
            .setText(reasonCodeData.requestTypeDescription)
        if (isFinal) {
            if (ESSAddDayOfActivity.isAllowTimeOffDueByEdit(host.activity)) {
                ESSAddDayOfActivity.callShowConfirmDialog(host.activity, true)
            } else if (ESSAddDayOfActivity.isAllowTimeOffCommentsEdit(host.activity)) {
                ESSAddDayOfActivity.callShowReasonPicker(
                    host.activity,
                    host.activity.findViewById(ViewIds.partialNotesEdt)
                )
            }
        }
    }
}
