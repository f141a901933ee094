/*
 * Date selection listener for the add-punch screen that writes the picked date into the punch date
 * field and dismisses the dialog, without opening another picker.
 */
package app.timecard.ui

import android.widget.EditText
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.timecard.ESSTcAddPunchActivity

internal class DateStringCallback(
    private val activity: ESSTcAddPunchActivity,
    private val dialog: DatePickerDialog
) : DatePickerDialog.OnDateSelectedListener {
    override fun onDateSelected(dateStr: String) {
        activity.findViewById<EditText>(ViewIds.tcPunchDateEdt).setText(dateStr)
        dialog.dismiss()
    }
}
