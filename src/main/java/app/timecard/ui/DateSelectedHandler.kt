/*
 * Records the picked date in the MonthPickerDialog and shows it as the displayed date.
 */
package app.timecard.ui

import java.util.Date

class DateSelectedHandler(val fragment: MonthPickerDialog)
    : Function1<Date, Unit> {
    override operator fun invoke(date: Date) {
        fragment.selectedDate = date
        fragment.updateDisplayedDate(date)
    }
}
