package ess.availability.ui

import java.util.Calendar
import java.util.Date
import kotlin.jvm.internal.Lambda

/**
 * Called with a date picked in the picker dialog. Only its year is copied onto selectedDate, which
 * then refreshes the picker.
 */
class CalendarDateHandler(private val viewModel: MonthYearPickerDialog) : Lambda<Unit>(1), Function1<Date, Unit> {
    override fun invoke(date: Date) {
        // Keeps the selected date and only takes the year from the picked one.
        val calendarMain = Calendar.getInstance()
        calendarMain.time = viewModel.majorityMonthYearDate
        val calendarTemp = Calendar.getInstance()
        calendarTemp.time = date
        // Month and day of selectedDate stay as they are, e.g. 15 Mar 2022 with a picked 2025
        // becomes 15 Mar 2025.
        calendarMain.set(Calendar.YEAR, calendarTemp.get(Calendar.YEAR))
        viewModel.majorityMonthYearDate = calendarMain.getTime()
        viewModel.refreshAdapters()
    }
}
