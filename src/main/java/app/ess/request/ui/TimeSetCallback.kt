/*
 * Applies each time string reported by a TimePickerDialog2 to the partial-day start field. It uses
 * the same start/end rule as PartialStartTimeListener, then dismisses the picker it was built
 * with.
 */
package app.ess.request.ui

import app.util.time.TimeFormatter
import app.datepicker.TimePickerDialog2
import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity

class TimeSetCallback(
    val activity: ESSAddDayOfActivity,
    val picker: TimePickerDialog2
) : TimePickerDialog2.OnTimeStringListener {

    override fun onTimeChanged(timeString: String) {
        val startTimeInMinutes = TimeFormatter.parseMinutes(timeString, DatePatterns.ACCESSOR.timeOnly)
        val endTimeInMinutes = TimeFormatter.parseMinutes(
            activity.findViewById<RfxEditText>(ViewIds.partialEndTimeEdt).text.toString(),
            DatePatterns.ACCESSOR.timeOnly
        )

        activity.findViewById<RfxEditText>(ViewIds.partialStartTimeEdt).setText(timeString)
        // An end earlier than the new start is moved up to the start. Otherwise the end is
        // reformatted from its parsed minutes.
        if (endTimeInMinutes < startTimeInMinutes) {
            activity.findViewById<RfxEditText>(ViewIds.partialEndTimeEdt).setText(timeString)
        } else {
            activity.findViewById<RfxEditText>(ViewIds.partialEndTimeEdt)
                .setText(TimeFormatter.format(endTimeInMinutes, DatePatterns.ACCESSOR.timeOnly))
        }
        // Unlike PartialStartTimeListener, this callback does not open an end-time picker
        // afterwards.
        picker.dismiss()
    }
}
