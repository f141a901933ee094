/*
 * Keeps a DatePickerDialog's selectedDate in step with the picker by turning each reported
 * timestamp into a yyyyMMdd string.
 */
package absence.calendar.view

import app.timecard.ui.DateUtils
import com.valmeza.android.reflexisui.datePicker.RUIDatePicker
import java.util.Date

class DatePickerListener(private val dialog: DatePickerDialog) : RUIDatePicker.OnValueChangedListener {
    override fun onValueChanged(
        year: Int,
        month: Int,
        day: Int,
        hour: Int,
        minutes: Int,
        AM_PM: Int,
        mills: Long,
        dateString: String
    ) {
        // Only mills is read; the year, month and day arguments and dateString go unused.
        val selectedTime = Date(mills)
        dialog.selectedDate = DateUtils.formatDate(selectedTime, "yyyyMMdd")
    }
}
