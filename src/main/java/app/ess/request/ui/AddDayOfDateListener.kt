/*
 * Writes a date chosen in the picker straight into the day-off activity's approval-due-by field,
 * using the partial field when the flag is set; only the full field also gets its hint turned on.
 */
package app.ess.request.ui

import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity

class AddDayOfDateListener(val activity: ESSAddDayOfActivity, val partial: Boolean) :
        DatePickerDialog.OnDateSelectedListener {
    override fun onDateSelected(date: String) {
        if (partial) {
            activity.findViewById<RfxEditText>(ViewIds.partialApprovalDueByEdt).setText(date)
        } else {
            activity.findViewById<RfxEditText>(ViewIds.approvalDueByEdt).setText(date)
            activity.findViewById<RfxEditText>(ViewIds.approvalDueByEdt).setHintEnabled(true)
        }
    }

}
