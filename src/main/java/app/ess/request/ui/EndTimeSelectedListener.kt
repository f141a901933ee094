/*
 * Applies a time chosen in TimePickerDialog2 to the partial-day-off fields of AddDayOffFragment.
 * The chosen time becomes the start time, and the existing end time is kept only if it is not
 * earlier. Both times are compared as minute counts from TimeFormatter.parseMinutes.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import app.calendar.ui.DatePatterns
import app.datepicker.TimePickerDialog2
import app.ui.ids.ViewIds
import app.util.time.TimeFormatter
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText

class EndTimeSelectedListener(val fragment: AddDayOffFragment, val dialog: TimePickerDialog2) : TimePickerDialog2.OnTimeStringListener {

    override fun onTimeChanged(time: String) {
        val timeFormat = DatePatterns.ACCESSOR.timeOnly

        val time1 = TimeFormatter.parseMinutes(time, timeFormat)

        var time2 = TimeFormatter.parseMinutes(
            fragment.requireView().findViewById<RfxEditText>(ViewIds.partialEndTimeEdt).text.toString(), timeFormat)

        // an end time of midnight counts as the end of the day
        if (time2 == 0) {
            time2 = 1_440
        }

        fragment.requireView().findViewById<RfxEditText>(ViewIds.partialStartTimeEdt).setText(time)


        // For example, a pick of 14:00 (840) against an end of 12:00 (720) sets the end to 14:00.
        // An end of 00:00 becomes 1440, is kept, and is written back through TimeFormatter.format.
        if (time2 < time1) {
            fragment.requireView().findViewById<RfxEditText>(ViewIds.partialEndTimeEdt).setText(time)
        }
        else {
            fragment.requireView().findViewById<RfxEditText>(ViewIds.partialEndTimeEdt)
                    .setText(TimeFormatter.format(time2, timeFormat))
        }

        dialog.dismiss()
    }

}
