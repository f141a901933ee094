package app.ui.common

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import app.util.time.TimeFormatter
import com.valmeza.android.reflexisui.commonControls.RUITimePicker

class DurationInputField(private val durationPicker: RUITimePicker,
                         mainLL: ViewGroup,
                         fromDurationET: EditText,
                         toDurationField: EditText?,
                         leftButton: View?,
                         rightButton: View?
) :
    InputPicker(durationPicker, mainLL, fromDurationET, toDurationField, leftButton, rightButton) {
    var defaultTime = 0

    override fun applyValue(input: String) {
        // Undoes the display format by turning h back into ! and m into @; an empty input resets
        // to defaultTime (0 unless the owner sets it).
        durationPicker.time = if (input != "") TimeFormatter.parseMinutes(input.replace("h", "!").replace("m", "@"), "HH! mm@") else defaultTime
    }

    companion object {
        private val TAG = DurationInputField::class.java.simpleName
    }

    init {
        // Uses the 24-hour mode, and every time change writes the formatted duration into
        // selectedField.
        durationPicker.setIs24(true)
        durationPicker.onTimeChangedListener = TimePickerTextUpdater(this)
    }
}
