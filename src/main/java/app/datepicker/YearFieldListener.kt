/*
 * Handles a year-picker change in DatePickerDialog. The new year is stored first, then the month
 * is reread and the title and the active day picker's range for that month are refreshed. The
 * formatted date is rebuilt from the day read after that refresh.
 */
package app.datepicker

import com.valmeza.android.reflexisui.datePicker.CustomNumberPicker

class YearFieldListener(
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
        owner.year = newVal
        owner.month = picker.value
        owner.dialogTitle = owner.monthNames?.get(owner.month)
        owner.updateDayRange(owner.activePicker!!, owner.month)
        owner.day = secondPicker.value
        owner.selectedDayText = owner.selectedDay.toString()
        owner.pickerFormat =
            owner.day.toString() + "/" + (owner.month + 1) + "/" + owner.year
        owner.selectedDate = owner.formatDate(owner.pickerFormat, owner.outputFormat)
        // lastPickedYear comes from thirdPicker, not from newVal.
        owner.lastPickedYear = thirdPicker.value
    }
}
