/*
 * Handles the OK button of the to-date picker. The chosen day is pushed to the end of its week and
 * reformatted with the pattern it was parsed with. The result is written to the to-date field, and
 * that field's error is cleared.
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

class ToDatePickedListener (
        private val activity: ESSAddAltWorkLocationActivity
) : DatePickerDialog.OnOkClickListener{

    /**
     * {@inheritDoc}
     */
    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        val date = DateUtils.parseDate(outputDate, DatePatterns.ACCESSOR.slashDayMonthYear)
        activity.findViewById<EditText>(ViewIds.locationToDateEdt)
                .setText(
                        DateUtils.formatDate(
                                DateUtils.endOfWeek(date),
                                DatePatterns.ACCESSOR.slashDayMonthYear)
                )
        activity.findViewById<TextInputLayout>(ViewIds.locationToDateInputLayout)
                .isErrorEnabled = false
        dialog.dismiss()
        // Opens the description dialog only after the picker is dismissed, as the step that
        // follows choosing a to-date.
        activity.showDescriptionDialog()
    }
}
