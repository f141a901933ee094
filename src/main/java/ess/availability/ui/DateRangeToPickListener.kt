/*
 * Handles the OK button of a date picker by writing the chosen date into the range's start field.
 * The end field is pushed forward to it when the current end is earlier, so start is not after
 * end. It then opens the end-date picker and dismisses this dialog.
 */
package ess.availability.ui

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.datepicker.DatePickerDialog
import app.calendar.ui.DatePatterns
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.availability.ESSAvailabilityFilterActivity
import app.timecard.ui.DateUtils

class DateRangeToPickListener(val activity: ESSAvailabilityFilterActivity) :
    DatePickerDialog.OnOkClickListener {
    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        val firstDate = DateUtils.parseDate(outputDate, DatePatterns.ACCESSOR.slashDayMonthYear)
        val secondDate = DateUtils.parseDate(
            activity.findViewById<EditText>(ViewIds.availDateRangeToEdt).text.toString(), DatePatterns.ACCESSOR.slashDayMonthYear
        )
        activity.findViewById<EditText>(ViewIds.availDateRangeFromEdt).setText(outputDate)
        // Example: end holds the 5th and the 9th is picked, so both fields become the 9th.
        if (secondDate.before(firstDate)) {
            activity.findViewById<EditText>(ViewIds.availDateRangeToEdt).setText(outputDate)
        } else {
            activity.findViewById<EditText>(ViewIds.availDateRangeToEdt).setText(
                DateUtils.formatDate(secondDate, DatePatterns.ACCESSOR.slashDayMonthYear)
            )
        }
        activity.showDateRangeToPicker()
        dialog.dismiss()
    }

}
