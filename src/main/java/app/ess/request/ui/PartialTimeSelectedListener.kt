/*
 * Reacts to a time string from the partial time picker much like the OK listener. It sets the end
 * time, pulls the start back when the end is earlier, writes the recomputed minute span in italics
 * on the requested-days label, and dismisses the dialog passed in at construction.
 */
package app.ess.request.ui

import android.annotation.SuppressLint
import android.graphics.Typeface
import android.widget.TextView
import app.datepicker.TimePickerDialog2
import app.ui.ids.ViewIds
import app.util.time.TimeFormatter
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity
import com.reflexisinc.reflexisess43.R
import app.calendar.ui.DatePatterns.ACCESSOR

class PartialTimeSelectedListener(val activity: ESSAddDayOfActivity, val dialog: TimePickerDialog2) : TimePickerDialog2.OnTimeStringListener {
    @SuppressLint("SetTextI18n")
    override fun onTimeChanged(timeString: String) {
        val startTime = TimeFormatter.parseMinutes(activity.findViewById<RfxEditText>(ViewIds.partialStartTimeEdt).text.toString(), ACCESSOR.timeOnly)
        val endTime = TimeFormatter.parseMinutes(timeString, ACCESSOR.timeOnly)
        // Zero is not remapped to 1440 here, so a midnight pick against a start of 540 counts as
        // earlier. The start then takes the midnight value and the span is 0.
        if (endTime < startTime) {
            activity.findViewById<RfxEditText>(ViewIds.partialStartTimeEdt).setText(TimeFormatter.format(endTime, ACCESSOR.timeOnly))
            activity.findViewById<RfxEditText>(ViewIds.partialEndTimeEdt).setText(timeString)
        } else activity.findViewById<RfxEditText>(ViewIds.partialEndTimeEdt).setText(timeString)
        // Re-reading both fields after the possible swap makes the span 0 whenever the start was
        // pulled back.
        val startMinutes = TimeFormatter.parseMinutes(activity.findViewById<RfxEditText>(ViewIds.partialStartTimeEdt).text.toString(), ACCESSOR.timeOnly)
        val endMinutes = TimeFormatter.parseMinutes(activity.findViewById<RfxEditText>(ViewIds.partialEndTimeEdt).text.toString(), ACCESSOR.timeOnly)
        val totalMinutes = endMinutes - startMinutes
        val duration = activity.formatDuration(totalMinutes)
        // The label's visibility is left unchanged and no message dialog is shown, unlike the OK
        // path.
        activity.findViewById<TextView>(ViewIds.requestedDaysTv).text = activity.getString(R.string.R_1000000002403) + " " + duration
        activity.findViewById<TextView>(ViewIds.requestedDaysTv).setTypeface(null, Typeface.ITALIC)
        dialog.dismiss()
    }
}
