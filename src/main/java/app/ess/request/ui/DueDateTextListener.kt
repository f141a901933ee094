/*
 * Writes each date the picker reports as selected straight into the host fragment's due-by field.
 * Unlike the OK listener, it neither dismisses the picker nor opens another one.
 */
package app.ess.request.ui

import app.ui.ids.ViewIds
import app.datepicker.DatePickerDialog
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText

class DueDateTextListener(
    val owner: DatePickerHost,
) : DatePickerDialog.OnDateSelectedListener {
    override fun onDateSelected(dateString: String) {
        owner.fragment.requireView().findViewById<RfxEditText>(ViewIds.partialApprovalDueByEdt).setText(dateString)
    }
}
