/*
 * Writes each picker change into the owner's selected field, formatting the time and then swapping
 * ! and @ for h and m.
 */
package app.ui.common

import app.util.time.TimeFormatter
import com.valmeza.android.reflexisui.commonControls.RUITimePicker

class TimePickerTextUpdater(private val owner: DurationInputField) : RUITimePicker.OnTimeChangedListener {
    override fun onTimeChanged(hour: Int, newTime: Int) {
        owner.selectedField.setText(TimeFormatter.format(newTime, "HH! mm@").replace("!", "h").replace("@", "m"))
    }
}
