/*
 * Handles a month-picker change in DatePickerDialog. It updates the title and the active day
 * picker's range for the new month, then rebuilds the formatted date. Last, it carries into the
 * year picker when the month wraps between 11 and 0.
 */
package app.datepicker

import com.valmeza.android.reflexisui.datePicker.CustomNumberPicker

class MonthFieldListener(
    private val owner: DatePickerDialog,
    private val picker: CustomNumberPicker,
    private val secondPicker: CustomNumberPicker,
    private val thirdPicker: CustomNumberPicker,
) :
    CustomNumberPicker.OnValueChangeListener {
    override fun onValueChange(
        numberPicker: CustomNumberPicker,
        oldVal: Int,
        newVal: Int,
    ) {
        owner.month = picker.value
        owner.dialogTitle = owner.monthNames?.get(newVal)
        owner.updateDayRange(owner.activePicker!!, newVal)
        owner.day = secondPicker.value
        owner.selectedDayText = owner.selectedDay.toString()
        owner.pickerFormat =
            owner.day.toString() + "/" + (owner.month + 1) + "/" + owner.year
        // The date is formatted before the year carry below, so it uses owner.year as it stood
        // before this change.
        owner.selectedDate = owner.formatDate(owner.pickerFormat, owner.outputFormat)
        owner.lastPickedMonth = picker.value
        // month wrapped between December and January: move the year picker along
        if (oldVal == 11 && newVal == 0) {
            owner.changePickerValue(thirdPicker, true)
        }
        if (oldVal == 0 && newVal == 11) {
            owner.changePickerValue(thirdPicker, false)
        }
    }
}
