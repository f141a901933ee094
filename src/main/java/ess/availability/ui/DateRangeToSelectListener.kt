/*
 * Applies a date selected in the held picker dialog to the range's start field, raises the end
 * field to match when it is earlier, then dismisses the dialog. Unlike the OK-button variant, it
 * does not open the end-date picker.
 */
package ess.availability.ui

import android.widget.EditText
import app.datepicker.DatePickerDialog
import app.calendar.ui.DatePatterns
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.availability.ESSAvailabilityFilterActivity
import app.timecard.ui.DateUtils

class DateRangeToSelectListener(val activity: ESSAvailabilityFilterActivity, val dialog: DatePickerDialog) :
    DatePickerDialog.OnDateSelectedListener {
    override fun onDateSelected(dateString: String) {
        val firstDate = DateUtils.parseDate(dateString, DatePatterns.ACCESSOR.slashDayMonthYear)
        val secondDate = DateUtils.parseDate(
            activity.findViewById<EditText>(ViewIds.availDateRangeToEdt).text.toString(), DatePatterns.ACCESSOR.slashDayMonthYear
        )
        activity.findViewById<EditText>(ViewIds.availDateRangeFromEdt).setText(dateString)
        // Example: end holds the 20th and the 9th is selected, so the end field is rewritten in
        // the pattern's format and still reads the 20th.
        if (secondDate.before(firstDate)) {
            activity.findViewById<EditText>(ViewIds.availDateRangeToEdt).setText(dateString)
        } else {
            activity.findViewById<EditText>(ViewIds.availDateRangeToEdt).setText(
                DateUtils.formatDate(secondDate, DatePatterns.ACCESSOR.slashDayMonthYear)
            )
        }
        dialog.dismiss()
    }

}
