/*
 * Handles a minute change in the 12-hour TimePickerDialog2 view. Wrapping past either end of the
 * minute list moves the hour picker one step. AM/PM flips when the hour reaches 12 going forward
 * or 11 going back, and the time text is then rebuilt.
 */
package app.datepicker

import com.valmeza.android.reflexisui.datePicker.CustomNumberPicker
import java.util.Locale

class PeriodRollListener(
    private val owner: TimePickerDialog2,
    private val picker: CustomNumberPicker,
    private val secondPicker: CustomNumberPicker?,
) :
    CustomNumberPicker.OnValueChangeListener {
    override fun onValueChange(
        numberPicker: CustomNumberPicker,
        oldVal: Int,
        newVal: Int,
    ) {
        owner.selectedHour = picker.value
        owner.amPmText = owner.amPmLabels[secondPicker!!.value].lowercase(Locale.getDefault())
        owner.minuteText = owner.minuteLabels[newVal].toString()
        // minutes wrapped around: move the hour picker along, flipping AM/PM at 11/12
        if (owner.quarterMinutes) {
            // In quarter-minute mode, indexes 3 to 4 and 7 to 0 count as moving forward past an
            // hour, and 0 to 7 and 4 to 3 as moving back. In this branch, selectedHour keeps the
            // value read before the carry.
            if (oldVal == 7 && newVal == 0 || oldVal == 3 && newVal == 4) {
                owner.changeValueByOne(picker, true)
                if (picker.value == 12) {
                    owner.toggleAmPm(secondPicker)
                }
            }
            if (oldVal == 0 && newVal == 7 || oldVal == 4 && newVal == 3) {
                owner.changeValueByOne(picker, false)
                if (picker.value == 11) {
                    owner.toggleAmPm(secondPicker)
                }
            }
        } else {
            if (oldVal == 59 && newVal == 0) {
                owner.changeValueByOne(picker, true)
                owner.selectedHour = picker.value
                // For example, at hour 11 the minute going from 59 to 0 makes the hour 12 and
                // flips AM/PM.
                if (picker.value == 12) {
                    owner.toggleAmPm(secondPicker)
                }
            }
            if (oldVal == 0 && newVal == 59) {
                owner.changeValueByOne(picker, false)
                owner.selectedHour = picker.value
                if (picker.value == 11) {
                    owner.toggleAmPm(secondPicker)
                }
            }
        }
        owner.timeText = owner.twoDigitFormat
            .format(owner.selectedHour) + ":" + owner.minuteText + " " + owner.amPmText
    }
}
