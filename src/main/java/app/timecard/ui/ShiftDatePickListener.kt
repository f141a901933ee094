/*
 * After a shift date is confirmed, writes it into the field and goes straight on to the matching
 * time picker, then dismisses the date dialog. For an end date the picker targets the end-time
 * field with flag false; otherwise it targets the start-time field with flag true. Each time
 * picker starts with empty preset text.
 */
package app.timecard.ui

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.timecard.ESSTcAddShiftActivity
import com.reflexisinc.reflexisess43.R

class ShiftDatePickListener(private val activity: ESSTcAddShiftActivity, private val editText: EditText, private val isEnd: Boolean) : DatePickerDialog.OnOkClickListener {

    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        editText.setText(outputDate)
        if (isEnd) {
            // This string becomes the end-time picker's title, whatever the variable name says.
            val startTimeTitle = activity.getString(R.string.R_1000000002149)
            val endTimeEdit = activity.findViewById<EditText>(ViewIds.tcEndTimeEdt)

            activity.showTimePicker(startTimeTitle, "", endTimeEdit, false)
        } else {
            // This string becomes the start-time picker's title.
            val endTimeTitle = activity.getString(R.string.R_1000000002148)
            val startTimeEdit = activity.findViewById<EditText>(ViewIds.tcStartTimeEdt)

            activity.showTimePicker(endTimeTitle, "", startTimeEdit, true)
        }

        dialog.dismiss()
    }
}
