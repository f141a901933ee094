/*
 * Handles a 24-hour hour-picker change in TimePickerDialog2. The time text becomes the hour label
 * at the new index, a colon and the minute label read from picker, with no AM/PM suffix.
 */
package app.datepicker

import com.valmeza.android.reflexisui.datePicker.CustomNumberPicker

class HourSelectListener(
    private val owner: TimePickerDialog2,
    private val picker: CustomNumberPicker,
) : CustomNumberPicker.OnValueChangeListener {
    override fun onValueChange(numberPicker: CustomNumberPicker, oldVal: Int, newVal: Int) {
        owner.minuteText = owner.minuteLabels[picker.value]
        owner.hourText = owner.hourLabels24[newVal].toString()
        owner.timeText = owner.hourText + ":" + owner.minuteText
    }
}
