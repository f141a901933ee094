/*
 * Handles a picked time by writing it as the end time and pulling the start time down to it when
 * the start is later, then dismisses the dialog.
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

class StartTimeDialogListener(
    val window: ESSAddEditAvailabilityWindow
) : TimePickerDialog2.OnTimeSelectedListener {
    override fun onTimeSelected(dialog: Dialog, view: View, time: String) {
        val format = DatePatterns.ACCESSOR.timeOnly
        val existingStart = TimeFormatter.parseMinutes(
            window.findViewById<EditText>(ViewIds.startTimeET).text.toString(),
            format
        )
        var selectedEnd = TimeFormatter.parseMinutes(time, format)
        // midnight as end time counts as the end of the day
        if (selectedEnd == 0) selectedEnd = 1440
        // E.g. a start of 600 with a picked 540 sets the start to 540, so both fields match; a
        // picked midnight counts as 1440, which is never before any start up to 1440, so the start
        // stays unchanged.
        if (selectedEnd < existingStart) {
            window.findViewById<EditText>(ViewIds.startTimeET).setText(
                TimeFormatter.format(selectedEnd, format)
            )
            window.findViewById<EditText>(ViewIds.endTimeET).setText(time)
        } else {
            window.findViewById<EditText>(ViewIds.endTimeET).setText(time)
        }
        dialog.dismiss()
    }
}
