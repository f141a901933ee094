/*
 * Applies the same start-time rule as EndTimeDialogListener, but through a string callback. The
 * picked time becomes the start, the end is pulled up to it if it is earlier, and the picker is
 * dismissed without opening another one.
 */
package ess.availability.ui

import android.widget.EditText
import com.valmeza.android.rws.ess.availability.ESSAddEditAvailabilityWindow
import app.datepicker.TimePickerDialog2
import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns
import app.util.time.TimeFormatter

class EndTimeSelectedListener(
    val window: ESSAddEditAvailabilityWindow,
    val picker: TimePickerDialog2
) : TimePickerDialog2.OnTimeStringListener {
    override fun onTimeChanged(time: String) {
        val format = DatePatterns.ACCESSOR.timeOnly
        val selectedStart = TimeFormatter.parseMinutes(time, format)
        val existingEnd = TimeFormatter.parseMinutes(
            window.findViewById<EditText>(ViewIds.endTimeET).text.toString(),
            format
        )
        window.findViewById<EditText>(ViewIds.startTimeET).setText(time)
        // E.g. an end of 480 minutes with a picked 720 sets both fields to the picked text.
        if (existingEnd < selectedStart) {
            window.findViewById<EditText>(ViewIds.endTimeET).setText(time)
        } else {
            window.findViewById<EditText>(ViewIds.endTimeET).setText(
                TimeFormatter.format(existingEnd, format)
            )
        }
        picker.dismiss()
    }
}
