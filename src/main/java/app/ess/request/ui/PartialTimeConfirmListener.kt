/*
 * Handles OK on the partial time picker. It writes the chosen end time and pulls the start time
 * back if the start would be later. It then recomputes the span in minutes from the field texts
 * and shows it in italics on the requested-days label. Last, it shows the "TO" message dialog and
 * dismisses the picker.
 */
package app.ess.request.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import app.datepicker.TimePickerDialog2
import app.ui.ids.ViewIds
import app.util.time.TimeFormatter
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity
import com.reflexisinc.reflexisess43.R
import app.calendar.ui.DatePatterns.ACCESSOR

class PartialTimeConfirmListener(val activity: ESSAddDayOfActivity) : TimePickerDialog2.OnTimeSelectedListener {

    @SuppressLint("SetTextI18n")
    override fun onTimeSelected(dialog: Dialog, view: View, timeString: String) {
        val startTime = TimeFormatter.parseMinutes(activity.findViewById<RfxEditText>(ViewIds.partialStartTimeEdt).text.toString(), ACCESSOR.timeOnly)
        var endTime = TimeFormatter.parseMinutes(timeString, ACCESSOR.timeOnly)
        // an end time of midnight counts as the end of the day
        if(endTime == 0) endTime = 1440
        // Example: the start parses to 540 and the pick to 0, which becomes 1440 and stays as the
        // end. A pick of 480 would instead move the start to 480 as well, giving a span of 0.
        if(endTime < startTime){
            activity.findViewById<RfxEditText>(ViewIds.partialStartTimeEdt).setText(TimeFormatter.format(endTime, ACCESSOR.timeOnly))
            activity.findViewById<RfxEditText>(ViewIds.partialEndTimeEdt).setText(timeString)
        } else activity.findViewById<RfxEditText>(ViewIds.partialEndTimeEdt).setText(timeString)
        // Both fields are re-read after the possible swap, so the span uses whatever start value
        // now stands.
        val startMinutes = TimeFormatter.parseMinutes(activity.findViewById<RfxEditText>(ViewIds.partialStartTimeEdt).text.toString(), ACCESSOR.timeOnly)
        var endMinutes = TimeFormatter.parseMinutes(activity.findViewById<RfxEditText>(ViewIds.partialEndTimeEdt).text.toString(), ACCESSOR.timeOnly)
        // Midnight is remapped again here because the end field still holds the raw picked text.
        if(endMinutes == 0) endMinutes = 1440
        // With a start of 540 and an end of 1440, the total is 900 minutes, which formatDuration
        // turns into the label text.
        val totalMinutes = endMinutes - startMinutes
        val duration = activity.formatDuration(totalMinutes)
        // Unlike the time-changed listener, this path also makes the label visible.
        activity.findViewById<TextView>(ViewIds.requestedDaysTv).visibility = View.VISIBLE
        activity.findViewById<TextView>(ViewIds.requestedDaysTv).text = activity.getString(R.string.R_1000000002403) + " " + duration
        activity.findViewById<TextView>(ViewIds.requestedDaysTv).setTypeface(null, Typeface.ITALIC)
        ESSAddDayOfActivity.callShowMessageDialog(activity, "TO", true)
        dialog.dismiss()
    }
}
