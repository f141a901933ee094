/*
 * Applies the time chosen in TimePickerDialog2 as the partial-day start time on AddDayOffFragment
 * and keeps the end time no earlier than it. It then opens the end-time picker before dismissing
 * this dialog. Times are compared as minute counts from TimeFormatter.parseMinutes.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import android.app.Dialog
import android.view.View
import app.calendar.ui.DatePatterns
import app.datepicker.TimePickerDialog2
import app.ui.ids.ViewIds
import app.util.time.TimeFormatter
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.reflexisinc.reflexisess43.R

class StartTimeSelectedListener(val fragment: AddDayOffFragment) : TimePickerDialog2.OnTimeSelectedListener {

    override fun onTimeSelected(dialog: Dialog, picker: View, time: String) {
        val timeFormat = DatePatterns.ACCESSOR.timeOnly

        val time1 = TimeFormatter.parseMinutes(time, timeFormat)
        var time2 = TimeFormatter.parseMinutes(fragment.requireView().findViewById<RfxEditText>(ViewIds.partialEndTimeEdt).text.toString(), timeFormat)

        // an end time of midnight counts as the end of the day
        if (time2 == 0) {
            time2 = 1_440
        }

        fragment.requireView().findViewById<RfxEditText>(ViewIds.partialStartTimeEdt).setText(time)

        // A start of 09:30 (570) with an end of 08:00 (480) copies 09:30 into the end. An end of
        // 00:00 becomes 1440 and is kept.
        if (time2 < time1) {
            fragment.requireView().findViewById<RfxEditText>(ViewIds.partialEndTimeEdt).setText(time)
        }
        else {
            fragment.requireView().findViewById<RfxEditText>(ViewIds.partialEndTimeEdt)
                    .setText(TimeFormatter.format(time2, timeFormat))
        }


        val fragmentTitle = fragment.getString(R.string.R_1000000002149)

        // Chains start-time then end-time selection, with the picker title taken from a string
        // resource.
        fragment.showEndTimePicker(fragmentTitle)
        dialog.dismiss()
    }
    
}
