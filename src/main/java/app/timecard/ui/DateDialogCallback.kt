/*
 * OK handler of the date picker on the add-punch screen. It writes the chosen date into the punch
 * date field, closes the dialog and then opens the time picker.
 */
package app.timecard.ui

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.valmeza.android.rws.ess.timecard.ESSTcAddPunchActivity

internal class DateDialogCallback(private val activity: ESSTcAddPunchActivity) :
    DatePickerDialog.OnOkClickListener {
    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        activity.findViewById<EditText>(ViewIds.tcPunchDateEdt).setText(outputDate)
        dialog.dismiss()
        // Whether the activity input layout is visible is passed on as the time picker's flag.
        val isEnabled =
            activity.findViewById<TextInputLayout>(ViewIds.tcPunchActivityInputLayout).visibility == View.VISIBLE
        activity.showTimePicker(isEnabled)
    }
}
