/*
 * Handles a month-picker change in RfxDatePicker, where minDay holds the zero-based month index.
 * The day range is reset for that month and the day is read back. A wrap between 11 and 0 scrolls
 * the year picker, and the rebuilt date then goes to the listener if one is set.
 */
package app.datepicker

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
        owner.minDay = picker.value
        owner.monthText = owner.monthNames[newVal]
        val dayPicker = owner.activePicker!!
        owner.setDayRange(dayPicker, newVal)
        owner.currentDay = secondPicker.value
        // month wrapped between December and January: move the year picker along
        if (oldVal == 11 && newVal == 0) {
            owner.scrollByOne(thirdPicker, true)
        }
        if (oldVal == 0 && newVal == 11) {
            owner.scrollByOne(thirdPicker, false)
        }
        // The year is read after the carry, so the string uses the year just moved.
        owner.calendarYear = owner.pickerYear
        // For example, going from 11 to 0 with day 15 sets monthText to monthNames[0] and builds
        // "15/1/" followed by calendarYear.
        owner.dateText =
            owner.currentDay.toString() + "/" + (owner.minDay!! + 1) + "/" + owner.calendarYear
        owner.selectedDate =
            owner.convertDate(owner.dateText, owner.outputFormat)
        if (owner.listener != null) {
            owner.listener!!.onDateSelected(owner.selectedDate)
        }
        owner.pickedMonth = picker.value
    }
}
