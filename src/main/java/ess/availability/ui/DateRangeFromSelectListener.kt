/*
 * Applies a date selected in the held picker dialog with the same rule as the OK-button variant.
 * The selected date goes into the end field, the start field moves back to it when the selection
 * is earlier, and then the dialog is dismissed.
 */
package ess.availability.ui

import android.widget.EditText
import app.datepicker.DatePickerDialog
import app.calendar.ui.DatePatterns
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.availability.ESSAvailabilityFilterActivity
import app.timecard.ui.DateUtils

class DateRangeFromSelectListener(
    val activity: ESSAvailabilityFilterActivity,
    val dialog: DatePickerDialog
) :
    DatePickerDialog.OnDateSelectedListener {
    override fun onDateSelected(dateString: String) {
        val firstDate = DateUtils.parseDate(
            activity.findViewById<EditText>(ViewIds.availDateRangeFromEdt).text.toString(), DatePatterns.ACCESSOR.slashDayMonthYear
        )
        val secondDate = DateUtils.parseDate(dateString, DatePatterns.ACCESSOR.slashDayMonthYear)
        // Example: start holds the 10th and the 12th is selected, so only the end field changes,
        // to the 12th.
        if (secondDate.before(firstDate)) {
            activity.findViewById<EditText>(ViewIds.availDateRangeFromEdt).setText(
                DateUtils.formatDate(secondDate, DatePatterns.ACCESSOR.slashDayMonthYear)
            )
            activity.findViewById<EditText>(ViewIds.availDateRangeToEdt).setText(dateString)
        } else {
            activity.findViewById<EditText>(ViewIds.availDateRangeToEdt).setText(dateString)
        }
        dialog.dismiss()
    }
}
