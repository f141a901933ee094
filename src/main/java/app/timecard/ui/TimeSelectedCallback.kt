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
            activity.showActivityCodePicker()
        } else {
            activity.showReasonPicker()
        }

        // For a labour transfer (type "9", the only type whose department field is shown), the
        // department picker is opened as well, after the other picker.
        if (activity.transactionType == "9") {
            activity.showDepartmentPicker()
        }
    }
}
