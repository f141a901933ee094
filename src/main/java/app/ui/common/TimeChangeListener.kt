/*
 * Whenever the picker's time changes, it writes the new minutes into the owner's currently
 * selected field, formatted with the time-only pattern. previousTime is not used.
 */
package app.ui.common

import app.calendar.ui.DatePatterns
import app.util.time.TimeFormatter
import com.valmeza.android.reflexisui.commonControls.RUITimePicker

class TimeChangeListener(private val owner: TimePickerInput) :
    RUITimePicker.OnTimeChangedListener {
    override fun onTimeChanged(previousTime: Int, time: Int) {
        owner.selectedField.setText(
            TimeFormatter.format(
                time,
                DatePatterns.ACCESSOR.timeOnly
            )
        )
    }
}
