/*
 * Reacts to a new end time chosen in the partial-day time picker. It writes that time into the end
 * field, pulls the start field back when the end would come before it, and shows the requested
 * duration in the requested-days label. Times are handled as minutes of the day, and midnight is
 * read as 1440 so that an end at 00:00 closes the day. The picker is dismissed after every change.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.widget.TextView
import app.datepicker.TimePickerDialog2
import app.util.time.TimeFormatter
import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.reflexisinc.reflexisess43.R

class PartialTimeListener(
    val activity: AddDayOffFragment,
    val tp: TimePickerDialog2)
        : app.datepicker.TimePickerDialog2.OnTimeStringListener
{
    @SuppressLint("SetTextI18n")
    override fun onTimeChanged(formattedTime: String)
    {
        activity.requireView().apply {
            val startTime = TimeFormatter.parseMinutes(
                findViewById<RfxEditText>(ViewIds.partialStartTimeEdt).text.toString(), DatePatterns.timeOnly
            )
            var endTime = TimeFormatter.parseMinutes(formattedTime, DatePatterns.timeOnly)
            // An end time of midnight counts as the end of the day.
            if (endTime == 0)
                endTime = 1440
            // An end before the start moves the start to the end, which makes the span zero; e.g.
            // start 10:00 (600) with end 09:00 (540) sets both fields to 09:00.
            if (endTime < startTime) {
                findViewById<RfxEditText>(ViewIds.partialStartTimeEdt).setText(TimeFormatter.format(endTime, DatePatterns.timeOnly))
                findViewById<RfxEditText>(ViewIds.partialEndTimeEdt).setText(formattedTime)
            }
            else
                findViewById<RfxEditText>(ViewIds.partialEndTimeEdt).setText(formattedTime)

            val newStartTime = TimeFormatter.parseMinutes(
                findViewById<RfxEditText>(ViewIds.partialStartTimeEdt).text.toString(), DatePatterns.timeOnly
            )
            // Both fields are read again after the writes above, so the span matches what is
            // shown; e.g. start 22:00 (1320) and end 00:00 (read as 1440) pass 120 minutes to
            // formatHours.
            val newEndTime = TimeFormatter.parseMinutes(
                findViewById<RfxEditText>(ViewIds.partialEndTimeEdt).text.toString(), DatePatterns.timeOnly
            ).let { if (it == 0) 1440 else it }
            val requestedHrs = activity.formatHours((newEndTime - newStartTime).toLong())
            val requestedDaysTv = findViewById<TextView>(ViewIds.requestedDaysTv)
            requestedDaysTv.text =
                StringBuilder()
                    .append(activity.getString(R.string.R_1000000002403)).append(" ").append(requestedHrs).toString()
            findViewById<TextView>(ViewIds.requestedDaysTv).setTypeface(null, Typeface.ITALIC)
        }
        tp.dismiss()
    }
}
