/*
 * Handles the end time chosen for a partial day-off request. The time is written into the end
 * field, and when it falls before the start time, the start field is moved to the same time. The
 * resulting duration is then shown in hours in italics, the fragment's TO message dialog is
 * requested, and the picker is closed.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import android.annotation.SuppressLint
import android.app.Dialog
import android.graphics.Typeface
import android.view.View
import android.widget.TextView
import app.calendar.ui.DatePatterns
import app.datepicker.TimePickerDialog2
import app.ui.ids.ViewIds
import app.util.time.TimeFormatter
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.reflexisinc.reflexisess43.R

class TimeSelectionListener(private val dayOffRequestFragment: AddDayOffFragment)
    : TimePickerDialog2.OnTimeSelectedListener {
    @SuppressLint("SetTextI18n")
    override fun onTimeSelected(dialog: Dialog, view: View, timeString: String) {
        val fromEditTextTime = dayOffRequestFragment.view!!.findViewById<RfxEditText>(ViewIds.partialStartTimeEdt).text
        val fromTime = TimeFormatter.parseMinutes(fromEditTextTime.toString(), DatePatterns.ACCESSOR.timeOnly)
        var toTime = TimeFormatter.parseMinutes(timeString, DatePatterns.ACCESSOR.timeOnly)
        // midnight as end time counts as the end of the day
        if (toTime == 0) toTime = 23 * 60 + 59 + 1
        // Because midnight was already raised to 1440, a 00:00 pick never takes this branch. For
        // example, start 14:00 (840) and end 09:00 (540) resets the start to 09:00, so the
        // duration below is 0.
        if (toTime < fromTime) {
            dayOffRequestFragment.view!!.findViewById<RfxEditText>(ViewIds.partialStartTimeEdt).setText(TimeFormatter.format(toTime, DatePatterns.ACCESSOR.timeOnly))
            dayOffRequestFragment.view!!.findViewById<RfxEditText>(ViewIds.partialEndTimeEdt).setText(timeString)
        } else {
            dayOffRequestFragment.view!!.findViewById<RfxEditText>(ViewIds.partialEndTimeEdt).setText(timeString)
        }

        // Both fields are read again because the start may have just changed. For example, start
        // 22:30 (1350) with end 00:00 (1440) gives 90 minutes.
        val fromStartTime = TimeFormatter.parseMinutes(dayOffRequestFragment.view!!.findViewById<RfxEditText>(ViewIds.partialStartTimeEdt).text.toString(), DatePatterns.ACCESSOR.timeOnly)
        var toEndTime = TimeFormatter.parseMinutes(dayOffRequestFragment.view!!.findViewById<RfxEditText>(ViewIds.partialEndTimeEdt).text.toString(), DatePatterns.ACCESSOR.timeOnly)
        if (toEndTime == 0) toEndTime = 23 * 60 + 59 + 1

        val durationMinutes = toEndTime - fromStartTime
        // formatHours receives the minute count as a Long.
        val time2 = dayOffRequestFragment.formatHours(durationMinutes.toLong())
        dayOffRequestFragment.requireView().findViewById<TextView>(ViewIds.requestedDaysTv)
                .setVisibility(View.VISIBLE)
        dayOffRequestFragment.requireView().findViewById<TextView>(ViewIds.requestedDaysTv).text =
                dayOffRequestFragment.getString(R.string.R_1000000002403) + " " + time2
        dayOffRequestFragment.requireView().findViewById<TextView>(ViewIds.requestedDaysTv)
                .setTypeface(null, Typeface.ITALIC)

        dayOffRequestFragment.showMessageDialog("TO", true)
        dialog.dismiss()
    }
}
