/*
 * Handles a day-picker change in RfxDatePicker. Wrapping from a month-end day to 1 scrolls the
 * month picker forward one step, and wrapping from 1 to a month-end day scrolls it back. The date
 * string is then rebuilt, converted and sent to the listener if one is set.
 */
package app.datepicker

import com.valmeza.android.reflexisui.datePicker.CustomNumberPicker
import com.valmeza.android.reflexisui.datePicker.RfxDatePicker

class DayRollListener(
    private val owner: RfxDatePicker,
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
            owner.scrollByOne(picker, true)
        }
        if (oldVal == 1 && newVal == 31 || oldVal == 1 && newVal == 30 || oldVal == 1 && newVal == 28 || oldVal == 1 && newVal == 29) {
            owner.scrollByOne(picker, false)
        }
        // The month is read after the scroll, so a 31-to-1 wrap in month index 0 yields month
        // index 1 and a string beginning "1/2/".
        owner.lastValue = picker.value
        owner.monthText = owner.monthNames[owner.lastValue]
        owner.currentDay = secondPicker.value
        owner.calendarYear = owner.pickerYear
        owner.dateText =
            owner.currentDay.toString() + "/" + (owner.lastValue + 1) + "/" + owner.calendarYear
        owner.selectedDate =
            owner.convertDate(owner.dateText, owner.outputFormat)
        if (owner.listener != null) {
            owner.listener!!.onDateSelected(owner.selectedDate)
        }
        owner.pickedDay = secondPicker.value
    }
}
