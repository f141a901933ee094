package app.ess.request.ui

import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText

/**
 * Callback used when a partial approval due date is selected.
 */
internal class PartialApprovalDateCallback(
    private val host: AddDayOfClickListener
) : DatePickerDialog.OnDateSelectedListener {
    override fun onDateSelected(dateString: String) {
        // This only fills the due-by field; it neither dismisses a dialog nor continues to the
        // notes picker.
        host.activity.findViewById<RfxEditText>(ViewIds.partialApprovalDueByEdt)
            .setText(dateString)
    }
}
