/*
 * Handles a picked time by writing it as the start time and keeping the end time no earlier than
 * it, then opens the window's end-time picker and closes this dialog.
 */
package ess.availability.ui

import android.app.Dialog
import android.view.View
import android.widget.EditText
import com.valmeza.android.rws.ess.availability.ESSAddEditAvailabilityWindow
import app.datepicker.TimePickerDialog2
import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns
import app.util.time.TimeFormatter

class EndTimeDialogListener(
    val window: ESSAddEditAvailabilityWindow
) : TimePickerDialog2.OnTimeSelectedListener {
    override fun onTimeSelected(dialog: Dialog, view: View, time: String) {
        val format = DatePatterns.ACCESSOR.timeOnly
        val selectedStart = TimeFormatter.parseMinutes(time, format)
        val existingEnd = TimeFormatter.parseMinutes(
            window.findViewById<EditText>(ViewIds.endTimeET).text.toString(),
            format
        )
        window.findViewById<EditText>(ViewIds.startTimeET).setText(time)
        // Times compare as minutes: an end of 540 before a picked 600 is replaced by the picked
        // text, otherwise the existing end is rewritten through the same format.
        if (existingEnd < selectedStart) {
            window.findViewById<EditText>(ViewIds.endTimeET).setText(time)
        } else {
            window.findViewById<EditText>(ViewIds.endTimeET).setText(
                TimeFormatter.format(existingEnd, format)
            )
        }
        window.showEndTimePicker()
        dialog.dismiss()
    }
}
