/*
 * Handles OK in the add-lunch date picker. It writes the date into the given field and opens a
 * time picker, then dismisses the date dialog. The endTime flag picks the time field and the flag
 * passed on to that picker.
 */
package app.timecard.ui

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.timecard.ESSTcAddLunchActivity

class LunchTimeSetListener(
    private val activity: ESSTcAddLunchActivity,
    private val text: EditText,
    private val endTime: Boolean,
) : DatePickerDialog.OnOkClickListener {

    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        text.setText(outputDate)
        // With endTime true, the end-time field gets a picker opened with false. Otherwise the
        // start-time field gets one opened with true. Both calls pass an empty second argument.
        if (endTime) {
            val callingTitle = activity.getString(com.reflexisinc.reflexisess43.R.string.R_1000000002517)
            val sourceET = activity.findViewById<EditText>(ViewIds.tcLunchEndTimeEdt)
            activity.showTimePicker(callingTitle, "" ,sourceET, false)
        } else {
            val callingTitle = activity.getString(com.reflexisinc.reflexisess43.R.string.R_1000000002518)
            val sourceET = activity.findViewById<EditText>(ViewIds.tcLunchStartTimeEdt)
            activity.showTimePicker(callingTitle, "" ,sourceET, true)
        }
        dialog.dismiss()
    }
}
