/*
 * Connects a RUITimePicker to the InputPicker field logic. applyValue parses the field's text into
 * minutes for the picker, and TimeChangeListener formats each picker change back into
 * selectedField. Both directions use the same time-only pattern.
 */
package app.ui.common

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.calendar.ui.DatePatterns
import app.util.time.TimeFormatter
import com.valmeza.android.reflexisui.commonControls.RUITimePicker

class TimePickerInput(
    private val timePicker: RUITimePicker,
    mainLayout: ViewGroup,
    fromDurationField: EditText,
    toDurationField: EditText?,
    leftButton: View?,
    rightButton: View?
) :
    InputPicker(
        timePicker,
        mainLayout,
        fromDurationField,
        toDurationField,
        leftButton,
        rightButton
    ) {
    override fun applyValue(input: String) {
        // An empty field sets the picker to 0 minutes. Any other text must parse with the
        // time-only pattern.
        timePicker.time = if (input != "") TimeFormatter.parseMinutes(input, DatePatterns.ACCESSOR.timeOnly) else 0
    }

    companion object {
        private val TAG = "\$" + TimePickerInput::class.java.simpleName + "\$"
    }

    init {
        // 12-hour mode when the time pattern has an AM/PM marker
        timePicker.setIs24(!DatePatterns.ACCESSOR.timeOnly.contains("a"))
        // Attached after the 12/24-hour mode is set, so every later change is written back to
        // whichever field select last chose.
        timePicker.onTimeChangedListener = TimeChangeListener(this)
    }
}
