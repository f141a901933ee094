/*
 * Handles a start time picked in the partial-day time picker. It writes the start time, keeps the
 * end time no earlier than the start, then opens the end-time picker and closes this dialog.
 */
package app.ess.request.ui

import android.app.Dialog
import android.view.View
import app.util.time.TimeFormatter
import app.datepicker.TimePickerDialog2
import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity
import com.reflexisinc.reflexisess43.R

class PartialStartTimeListener(val activity: ESSAddDayOfActivity) : TimePickerDialog2.OnTimeSelectedListener {
    override fun onTimeSelected(dialog: Dialog, timePicker: View, timeString: String) {
        val startTimeInMinutes = TimeFormatter.parseMinutes(timeString, DatePatterns.ACCESSOR.timeOnly)
        // Both times are compared as minute counts parsed with the timeOnly pattern.
        val endTimeInMinutes = TimeFormatter.parseMinutes(
            activity.findViewById<RfxEditText>(ViewIds.partialEndTimeEdt).text.toString(),
            DatePatterns.ACCESSOR.timeOnly
        )

        activity.findViewById<RfxEditText>(ViewIds.partialStartTimeEdt).setText(timeString)
        // Example: a start parsed as 600 and an end as 570 gives 570 < 600, so the end takes the
        // start string. An end of 600 is equal, not earlier, so it is kept.
        if (endTimeInMinutes < startTimeInMinutes) {
            activity.findViewById<RfxEditText>(ViewIds.partialEndTimeEdt).setText(timeString)
        } else {
            // A kept end is rewritten in timeOnly format from its parsed minutes.
            activity.findViewById<RfxEditText>(ViewIds.partialEndTimeEdt)
                .setText(TimeFormatter.format(endTimeInMinutes, DatePatterns.ACCESSOR.timeOnly))
        }
        ESSAddDayOfActivity.callShowEndTimePicker(
            activity, activity.getString(R.string.R_1000000002149)
        )
        dialog.dismiss()
    }
}
