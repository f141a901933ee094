/*
 * Handles a chosen time in the timecard edit fragment. It writes the time into the time field,
 * then opens the department or location picker depending on which location radio button is
 * checked.
 */
package app.timecard.ui

import android.app.Dialog
import android.view.View
import android.widget.EditText
import android.widget.RadioButton
import app.datepicker.TimePickerDialog2
import app.ui.ids.ViewIds

class TimeDialogListener(
    val owner: TimecardEditFragment,
) : TimePickerDialog2.OnTimeSelectedListener {

    override fun onTimeSelected(dialog: Dialog, view: View, timeString: String) {
        val views = owner.requireView()
        val tcTimeEdt: EditText = views.findViewById(ViewIds.tcTimeEdt)
        tcTimeEdt.setText(timeString)
        val associate: RadioButton = views.findViewById(ViewIds.associateLocationEditRB)

        // The associate option is checked first. With neither button checked, no picker opens and
        // the dialog just closes.
        if (associate.isChecked) {
            owner.showDepartmentPicker()
        } else {
            val altRb: RadioButton = views.findViewById(ViewIds.altLocationEditRB)
            if (altRb.isChecked) {
                owner.showLocationPicker()
            }
        }
        dialog.dismiss()
    }
}
