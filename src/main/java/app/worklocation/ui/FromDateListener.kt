/*
 * Handles a date tapped in the from-date picker. The parsed day is moved to the start of its week
 * by DateUtils and written to the from-date field in the same slash day-month-year pattern. The
 * field's error state is then cleared and the picker is closed. Unlike the OK-button variant, this
 * handler does not move on to the to-date picker.
 */
package app.worklocation.ui

import android.widget.EditText
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.google.android.material.textfield.TextInputLayout
import com.valmeza.android.rws.ess.workLocations.ESSAddAltWorkLocationActivity

class FromDateListener (
        private val activity: ESSAddAltWorkLocationActivity,
        private val dialog: DatePickerDialog
) : DatePickerDialog.OnDateSelectedListener{
    /**
     * {@inheritDoc}
     */
    override fun onDateSelected(dateString: String) {
        val d = DateUtils.parseDate(dateString, DatePatterns.ACCESSOR.slashDayMonthYear)
        activity.findViewById<EditText>(ViewIds.locationFromDateEdt)
                .setText(
                        DateUtils.formatDate(
                                DateUtils.startOfWeek(d),
                                DatePatterns.ACCESSOR.slashDayMonthYear)
                )
        activity.findViewById<TextInputLayout>(ViewIds.locationFromDateInputLayout)
                .isErrorEnabled = false
        dialog.dismiss()
    }
}
