/*
 * Routes taps on the add-lunch form to ESSTcAddLunchActivity. Cancel closes the activity, the date
 * and time fields open pickers seeded with their current text, the reason field opens a dialog,
 * and submit sends the entry only after validation passes.
 */
package app.timecard.ui

import android.view.View
import android.widget.EditText
import com.valmeza.android.rws.ess.timecard.ESSTcAddLunchActivity
import com.reflexisinc.reflexisess43.R
import app.ui.ids.ViewIds

class LunchClickListener(val activity: ESSTcAddLunchActivity) : View.OnClickListener {

    override fun onClick(view: View) {
        when (view.id) {
            R.id.tcLunchCancelTv -> activity.finish()
            // Each picker gets a title, the field's current text as its starting value and the
            // EditText itself to write into. The last flag is false for start date and end time,
            // and true for end date and start time.
            R.id.tcLunchStartDateEdt -> activity.showDatePicker(
                activity.getString(
                    R.string.R_1000000002532
                ), activity.findViewById<EditText>(ViewIds.tcLunchStartDateEdt).text.toString(),
                activity.findViewById(ViewIds.tcLunchStartDateEdt), false
            )
            R.id.tcLunchEndDateEdt -> activity.showDatePicker(
                activity.getString(
                    R.string.R_1000000002525
                ), activity.findViewById<EditText>(ViewIds.tcLunchEndDateEdt).text.toString(),
                activity.findViewById(ViewIds.tcLunchEndDateEdt), true
            )
            R.id.tcLunchStartTimeEdt -> activity.showTimePicker(
                activity.getString(
                    R.string.R_1000000002518
                ), activity.findViewById<EditText>(ViewIds.tcLunchStartTimeEdt).text.toString(),
                activity.findViewById(ViewIds.tcLunchStartTimeEdt), true
            )
            R.id.tcLunchEndTimeEdt -> activity.showTimePicker(
                activity.getString(
                    R.string.R_1000000002517
                ), activity.findViewById<EditText>(ViewIds.tcLunchEndTimeEdt).text.toString(),
                activity.findViewById(ViewIds.tcLunchEndTimeEdt), false
            )
            R.id.tcLunchReasonEdt -> activity.showReasonDialog()
            // When validateInputs returns false, nothing is sent and the form stays open.
            R.id.tcLunchSubmitTv -> {
                if (activity.validateInputs()) {
                    activity.submitLunchEntry()
                }
            }
        }
    }
}
