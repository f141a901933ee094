/*
 * Handles a time chosen in the add-lunch time picker. It writes the time into the given field,
 * opens the next step, and then dismisses the dialog. With endTime true the next step is the
 * end-date picker; otherwise it is the reason dialog.
 */
package app.timecard.ui

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.datepicker.TimePickerDialog2
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.timecard.ESSTcAddLunchActivity
import com.reflexisinc.reflexisess43.R

class LunchTimePickCallback(
    private val activity: ESSTcAddLunchActivity,
    private val text: EditText,
    private val endTime: Boolean
) : TimePickerDialog2.OnTimeSelectedListener {

    override fun onTimeSelected(dialog: Dialog, view: View, timeString: String) {
        text.setText(timeString)
        // The end-date picker is seeded with the current start-date text and opened with true; the
        // field that was filled depends only on text, not on this flag.
        if (endTime) {
            val callingTitle = activity.getString(R.string.R_1000000002525)
            val sourceDateET =
                activity.findViewById<EditText>(ViewIds.tcLunchStartDateEdt).text.toString()
            val sourceET = activity.findViewById<EditText>(ViewIds.tcLunchEndDateEdt)
            activity.showDatePicker(callingTitle,
                sourceDateET,
                sourceET,
                true
            )
        } else {
            activity.showReasonDialog()
        }
        // Dismissed only after the next picker or dialog has been requested.
        dialog.dismiss()
    }
}
