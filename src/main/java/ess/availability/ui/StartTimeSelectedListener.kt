/*
 * Applies the same end-time rule as StartTimeDialogListener, but through a string callback, and
 * dismisses the picker afterwards.
 */
package ess.availability.ui

import android.widget.EditText
import com.valmeza.android.rws.ess.availability.ESSAddEditAvailabilityWindow
import app.datepicker.TimePickerDialog2
import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns
import app.util.time.TimeFormatter

class StartTimeSelectedListener(
    val window: ESSAddEditAvailabilityWindow,
    val picker: TimePickerDialog2
) : TimePickerDialog2.OnTimeStringListener {
    override fun onTimeChanged(time: String) {
        val format = DatePatterns.ACCESSOR.timeOnly
        val existingStart = TimeFormatter.parseMinutes(
            window.findViewById<EditText>(ViewIds.startTimeET).text.toString(),
            format
        )
        // Midnight stays 0 here, so picking it with a start of 600 rewrites the start to 0 and
        // both fields show midnight.
        val selectedEnd = TimeFormatter.parseMinutes(time, format)
        if (selectedEnd < existingStart) {
            window.findViewById<EditText>(ViewIds.startTimeET).setText(
                TimeFormatter.format(selectedEnd, format)
            )
            window.findViewById<EditText>(ViewIds.endTimeET).setText(time)
        } else {
            window.findViewById<EditText>(ViewIds.endTimeET).setText(time)
        }
        picker.dismiss()
    }
}
