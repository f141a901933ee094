/*
 * Chains the add-shift pickers after a time is chosen. The start time leads to the end-date
 * picker, and the end time leads to the department or location picker.
 */
package app.timecard.ui

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import app.datepicker.TimePickerDialog2
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.timecard.ESSTcAddShiftActivity
import com.reflexisinc.reflexisess43.R

internal class ShiftTimeDialogListener(val activity: ESSTcAddShiftActivity, val timeField: EditText, val isStart: Boolean)
    : TimePickerDialog2.OnTimeSelectedListener {

    override fun onTimeSelected(dialog: Dialog, view: View, timeString: String) {
        timeField.setText(timeString)
        if (isStart) {
            // Opens the end-date picker, passing the start date field's current text along with
            // the end date field.
            activity.showDatePicker(activity.getString(R.string.R_1000000002142), activity.findViewById<EditText>(ViewIds.tcStartDateEdt).text.toString(), activity.findViewById(ViewIds.tcEndDateEdt), true)
        } else {
            // The radio choice decides what follows: associate location leads to departments and
            // alternate location to locations. With neither checked, no picker opens.
            if (activity.findViewById<RadioButton>(ViewIds.associateLocationRadio).isChecked) {
                activity.showDepartmentPicker()
            } else if (activity.findViewById<RadioButton>(ViewIds.altLocationRadio).isChecked) {
                activity.showLocationPicker()
            }
        }
        dialog.dismiss()
    }
}
