/*
 * Chains the break time pickers on the add-break screen. After OK, the chosen value goes into the
 * bound field. Then the picker for the other end of the break opens, passing false for the end
 * field and true for the start field, so the start leads to the end and the end leads back to the
 * start.
 */
package app.timecard.ui

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.timecard.ESSTcAddBreakActivity
import com.reflexisinc.reflexisess43.R

internal class BreakTimeDialogListener(val activity: ESSTcAddBreakActivity, val timeField: EditText, val isStart: Boolean)
    : DatePickerDialog.OnOkClickListener {

    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        timeField.setText(outputDate)
        if (isStart) {
            activity.showTimePicker(activity.getString(R.string.R_1000000002517), "", activity.findViewById(ViewIds.tcBreakEndTimeEdt), false)
        } else {
            activity.showTimePicker(activity.getString(R.string.R_1000000002518), "", activity.findViewById(ViewIds.tcBreakStartTimeEdt), true)
        }
        // This dismisses only after the next picker has been requested, so the two dialogs hand
        // off in order.
        dialog.dismiss()
    }

}
