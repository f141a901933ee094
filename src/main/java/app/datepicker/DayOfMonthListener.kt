/*
 * Handles a change of the picker whose new value becomes the RfxDatePicker year. It rereads the
 * month, recomputes the active day picker's range for that month, and rebuilds and converts the
 * date string. The result is passed to the listener if one is set.
 */
package app.datepicker

import com.valmeza.android.reflexisui.datePicker.CustomNumberPicker
import com.valmeza.android.reflexisui.datePicker.RfxDatePicker

class DayOfMonthListener(
    private val owner: RfxDatePicker,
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
        owner.pickerYear = newVal
        owner.lastValue = picker.value
        owner.monthText = owner.monthNames[owner.lastValue]
        val dayPicker = owner.activePicker!!
        owner.setDayRange(dayPicker, owner.lastValue)
        // The day is read after setDayRange, so it reflects whatever that call did to the day
        // picker.
        owner.currentDay = secondPicker.value
        owner.calendarYear = owner.pickerYear
        owner.dateText =
            owner.currentDay.toString() + "/" + (owner.lastValue + 1) + "/" + owner.calendarYear
        owner.selectedDate =
            owner.convertDate(owner.dateText, owner.outputFormat)
        if (owner.listener != null) {
            owner.listener!!.onDateSelected(owner.selectedDate)
        }
        owner.pickedYear = thirdPicker.value
    }
}
