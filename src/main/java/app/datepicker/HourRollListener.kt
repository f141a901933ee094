/*
 * Handles a 12-hour hour-picker change in TimePickerDialog2. Passing between 11 and 12 in either
 * direction flips the AM/PM picker. The time text is then rebuilt as the two-digit hour, the
 * minute label and the lowercased AM/PM label.
 */
package app.datepicker

import com.valmeza.android.reflexisui.datePicker.CustomNumberPicker
import java.util.Locale

class HourRollListener(
    private val owner: TimePickerDialog2,
    private val picker: CustomNumberPicker?,
    private val secondPicker: CustomNumberPicker,
) :
    CustomNumberPicker.OnValueChangeListener {
    override fun onValueChange(
        numberPicker: CustomNumberPicker,
        oldVal: Int,
        newVal: Int,
    ) {
        // crossing between 11 and 12 flips AM/PM
        if (oldVal == 11 && newVal == 12) {
            // picker must be non-null here and at the later reads, or the non-null assertion
            // throws.
            owner.toggleAmPm(picker!!)
        }
        if (oldVal == 12 && newVal == 11) {
            owner.toggleAmPm(picker!!)
        }
        owner.minuteText = owner.minuteLabels[secondPicker.value]
        owner.selectedHour = newVal
        owner.amPmText = owner.amPmLabels[picker!!.value].lowercase(Locale.getDefault())
        owner.timeText = owner.twoDigitFormat
            .format(owner.selectedHour) + ":" + owner.minuteText + " " + owner.amPmText
    }
}
