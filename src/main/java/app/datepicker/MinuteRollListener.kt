/*
 * Handles a minute change in the 24-hour TimePickerDialog2 view. A wrap from 59 to 0 advances the
 * hour picker by one, and a wrap from 0 to 59 moves it back. The time text is then built from the
 * hour and minute.
 */
package app.datepicker

import com.valmeza.android.reflexisui.datePicker.CustomNumberPicker

class MinuteRollListener(private val owner: TimePickerDialog2, private val picker: CustomNumberPicker) :
    CustomNumberPicker.OnValueChangeListener {
    override fun onValueChange(numberPicker: CustomNumberPicker, oldVal: Int, newVal: Int) {
        // The hour text is the picker's raw integer, not a padded label, and is re-read after any
        // carry.
        owner.hourText = picker.value.toString()
        owner.minuteText = owner.minuteLabels[newVal].toString()
        // minutes wrapped around: move the hour picker along
        if (oldVal == 59 && newVal == 0) {
            owner.changeValueByOne(picker, true)
            owner.hourText = picker.value.toString()
        }
        if (oldVal == 0 && newVal == 59) {
            owner.changeValueByOne(picker, false)
            owner.hourText = picker.value.toString()
        }
        owner.timeText = owner.hourText + ":" + owner.minuteText
    }
}
