/*
 * Handles the OK button of the from-date picker. The chosen day is moved to the start of its week
 * by DateUtils and reformatted with the same slash day-month-year pattern it was parsed with. The
 * result is written to the from-date field, and that field's error is cleared.
 */
package app.worklocation.ui

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.google.android.material.textfield.TextInputLayout
import com.valmeza.android.rws.ess.workLocations.ESSAddAltWorkLocationActivity

class FromDatePickedListener (
        private val activity: ESSAddAltWorkLocationActivity
) : DatePickerDialog.OnOkClickListener {

    /**
     * {@inheritDoc}
     */
    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        val date = DateUtils.parseDate(outputDate, DatePatterns.ACCESSOR.slashDayMonthYear)
        activity.findViewById<EditText>(ViewIds.locationFromDateEdt)
                .setText(
                        DateUtils.formatDate(
                                DateUtils.startOfWeek(date),
                                DatePatterns.ACCESSOR.slashDayMonthYear)
                )
        activity.findViewById<TextInputLayout>(ViewIds.locationFromDateInputLayout)
                .isErrorEnabled = false
        // Opens the to-date picker before this one is dismissed, so picking a from-date leads
        // straight into picking a to-date.
        activity.showToDatePicker()
        dialog.dismiss()
    }
}
