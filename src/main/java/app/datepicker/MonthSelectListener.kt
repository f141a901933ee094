/*
 * Handles the AM/PM picker in TimePickerDialog2. The label at the new index is lowercased with the
 * default locale, and the time text is rebuilt from the stored hour and minute.
 */
package app.datepicker

import com.valmeza.android.reflexisui.datePicker.CustomNumberPicker
import java.util.Locale

class MonthSelectListener(private val owner: TimePickerDialog2) :
    CustomNumberPicker.OnValueChangeListener {
    override fun onValueChange(
        numberPicker: CustomNumberPicker,
        oldVal: Int,
        newVal: Int,
    ) {
        owner.amPmText = owner.amPmLabels[newVal].lowercase(Locale.getDefault())
        owner.timeText = owner.twoDigitFormat
            .format(owner.selectedHour) + ":" + owner.minuteText + " " + owner.amPmText
    }
}
