/*
 * Applies a date picked for the end of a day-off range, using the same start-adjusting rules as
 * the OK-button path but without showing a message dialog. The picker to close comes in through
 * the constructor.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import app.calendar.ui.DatePatterns

class DayOffEndDateListener
    (
    private val requestActivityRef: AddDayOffFragment,
    private val dialog: DatePickerDialog
) : DatePickerDialog.OnDateSelectedListener {

    override fun onDateSelected(selectedDate: String) {
        val fromDateStr = requestActivityRef.requireView().findViewById<RfxEditText>(ViewIds.etStartDate).text.toString()
        val from = DateUtils.parseDate(fromDateStr, DatePatterns.ACCESSOR.slashDayMonthYear)
        val selected = DateUtils.parseDate(selectedDate, DatePatterns.ACCESSOR.slashDayMonthYear)
        // An end before the start moves the start to the picked date, so the range collapses to
        // that one day.
        if (selected.before(from)) {
            requestActivityRef.requireView().findViewById<RfxEditText>(ViewIds.etStartDate).setText(
                DateUtils.formatDate(
                    selected,
                    DatePatterns.ACCESSOR.slashDayMonthYear
                )
            )
            requestActivityRef.requireView().findViewById<RfxEditText>(ViewIds.endDateEdt).setText(selectedDate)
        } else {
            requestActivityRef.requireView().findViewById<RfxEditText>(ViewIds.endDateEdt).setText(selectedDate)
        }
        // A context request is sent only when the day-off type field already has text; null text
        // counts as empty.
        if (requestActivityRef.requireView().findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).text?.isNotEmpty() == true) {
            requestActivityRef.sendContextRequest()
        }
        // Closes the picker passed in at construction, after the fields are updated.
        dialog.dismiss()
    }

}
