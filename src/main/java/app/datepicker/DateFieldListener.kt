/*
 * Handles a day-picker change in DatePickerDialog. A wrap from a month-end day to 1 moves the
 * month picker forward, and a wrap from 1 back to a month-end day moves it back. The dialog's
 * month, title, day and formatted date are then recomputed from the pickers.
 */
package app.datepicker

import com.valmeza.android.reflexisui.datePicker.CustomNumberPicker

class DateFieldListener(
    private val owner: DatePickerDialog,
    private val picker: CustomNumberPicker,
    private val secondPicker: CustomNumberPicker,
) :
    CustomNumberPicker.OnValueChangeListener {
    override fun onValueChange(
        numberPicker: CustomNumberPicker,
        oldVal: Int,
        newVal: Int,
    ) {
        // day wrapped past the end or start of the month: move the month picker along
        if (oldVal == 31 && newVal == 1 || oldVal == 30 && newVal == 1 || oldVal == 28 && newVal == 1 || oldVal == 29 && newVal == 1) {
            owner.changePickerValue(picker, true)
        }
        if (oldVal == 1 && newVal == 31 || oldVal == 1 && newVal == 30 || oldVal == 1 && newVal == 28 || oldVal == 1 && newVal == 29) {
            owner.changePickerValue(picker, false)
        }
        // the month picker's value, after any carry
        owner.month = picker.value
        owner.dialogTitle = owner.monthNames?.get(owner.month)
        owner.day = secondPicker.value
        // selectedDayText is read before selectedDay is reassigned at the end, so it holds the day
        // from the previous change.
        owner.selectedDayText = owner.selectedDay.toString()
        // The month index is zero-based, so month index 2 with day 5 gives "5/3/" followed by the
        // year.
        owner.pickerFormat =
            owner.day.toString() + "/" + (owner.month + 1) + "/" + owner.year
        owner.selectedDate = owner.formatDate(owner.pickerFormat, owner.outputFormat)
        owner.selectedDay = secondPicker.value
    }
}
