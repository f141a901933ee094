/*
 * Handles the OK button of a date picker by writing the chosen date into the range's end field. If
 * the choice falls before the current start, the start field is pulled back to it as well, so
 * after the call start is not after end. The dialog is then dismissed.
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

class DateRangeFromPickListener(val activity: ESSAvailabilityFilterActivity) :
    DatePickerDialog.OnOkClickListener {
    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        val firstDate = DateUtils.parseDate(
            activity.findViewById<EditText>(ViewIds.availDateRangeFromEdt).text.toString(), DatePatterns.ACCESSOR.slashDayMonthYear
        )
        val secondDate = DateUtils.parseDate(outputDate, DatePatterns.ACCESSOR.slashDayMonthYear)
        // Example: start holds the 10th and the 8th is picked, so both fields become the 8th.
        if (secondDate.before(firstDate)) {
            activity.findViewById<EditText>(ViewIds.availDateRangeFromEdt).setText(
                DateUtils.formatDate(secondDate, DatePatterns.ACCESSOR.slashDayMonthYear)
            )
            activity.findViewById<EditText>(ViewIds.availDateRangeToEdt).setText(outputDate)
        } else {
            activity.findViewById<EditText>(ViewIds.availDateRangeToEdt).setText(outputDate)
        }
        dialog.dismiss()
    }

}
