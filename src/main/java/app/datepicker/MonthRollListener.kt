package app.datepicker

import app.store.schedule.DatePickerCallback
import com.valmeza.android.reflexisui.datePicker.CustomNumberPicker
import com.valmeza.android.reflexisui.datePicker.RfxDatePicker

class MonthRollListener(
    private val owner: RfxDatePicker,
    private val picker: CustomNumberPicker,
    private val secondPicker: CustomNumberPicker,
    private val thirdPicker: CustomNumberPicker,
) :
    CustomNumberPicker.OnValueChangeListener {
    override fun onValueChange(numberPicker: CustomNumberPicker, oldVal: Int, newVal: Int) {
        // minDay holds the month index here, and the date string below reads it as the month.
        owner.minDay = picker.value
        owner.monthText = RfxDatePicker.getMonthNames(owner)[newVal]
        val dayPicker = owner.activePicker!!
        // The day range is limited to the new month's length before the day is read, so the day
        // stays valid.
        owner.updateDayRange(dayPicker, newVal)
        owner.currentDay = secondPicker.value
        owner.onDateFormatChanged(owner.monthText.toString())
        owner.calendarYear = owner.pickerYear
        // month wrapped between December and January: move the year picker along
        if (oldVal == 11 && newVal == 0) {
            owner.changePickerByOne(thirdPicker, true)
        }
        if (oldVal == 0 && newVal == 11) {
            owner.changePickerByOne(thirdPicker, false)
        }
        // The year was read before the carry, so this string still uses the old year.
        owner.dateText =
            owner.currentDay.toString() + "/" + (owner.minDay!! + 1) + "/" + owner.calendarYear
        owner.selectedDate =
            owner.convertDateFor(owner.dateText, owner.outputFormat)
        if (owner.callback != null) {
            (owner.callback!! as DatePickerCallback).onDateSelected(owner.selectedDate)
        }
        owner.pickedMonth = picker.value
    }
}
