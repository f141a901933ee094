package app.timecard.ui

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.datepicker.TimePickerDialog2
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.timecard.ESSTcAddPunchActivity

internal class TimeSelectedCallback(
    private val activity: ESSTcAddPunchActivity,
    private val isStart: Boolean
) : TimePickerDialog2.OnTimeSelectedListener {
    override fun onTimeSelected(dialog: Dialog, view: View, timeStr: String) {
        activity.findViewById<EditText>(ViewIds.tcPunchTimeEdt).setText(timeStr)
        dialog.dismiss()
        // A start time leads on to the activity code picker, and any other time leads to the
        // reason picker.
        if (isStart) {
            ESSTcAddPunchActivity.showActivityCodePickerFromActivity(activity)
        } else {
            ESSTcAddPunchActivity.showReasonPickerFromActivity(activity)
        }

        // For transaction type "7", the department picker is opened as well, after the other
        // picker.
        if (ESSTcAddPunchActivity.getTransactionType(activity) == "7") {
            ESSTcAddPunchActivity.showDepartmentPickerFromActivity(activity)
        }
    }
}
