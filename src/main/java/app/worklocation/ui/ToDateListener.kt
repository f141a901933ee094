/*
 * Handles a date tapped in the to-date picker. The parsed day is moved to the end of its week by
 * DateUtils and written to the to-date field in the same slash day-month-year pattern. The field's
 * error state is then cleared and the picker is closed. This handler does not advance the flow,
 * unlike the OK-button variant, which opens the description dialog.
 */
package app.worklocation.ui

import android.widget.EditText
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.google.android.material.textfield.TextInputLayout
import com.valmeza.android.rws.ess.workLocations.ESSAddAltWorkLocationActivity

class ToDateListener (
        private val activity: ESSAddAltWorkLocationActivity,
        private val dialog: DatePickerDialog
) : DatePickerDialog.OnDateSelectedListener{

    /**
     * {@inheritDoc}
     */
    override fun onDateSelected(dateString: String) {
        val d = DateUtils.parseDate(dateString, DatePatterns.ACCESSOR.slashDayMonthYear)
        activity.findViewById<EditText>(ViewIds.locationToDateEdt)
                .setText(
                        DateUtils.formatDate(
                                DateUtils.endOfWeek(d),
                                DatePatterns.ACCESSOR.slashDayMonthYear)
                )
        activity.findViewById<TextInputLayout>(ViewIds.locationToDateInputLayout)
                .isErrorEnabled = false
        dialog.dismiss()
    }
}
