/*
 * Applies a date picked in a DatePickerDialog to the add-day-off form held by AddDayOffHolder. The
 * picked date becomes both the start date and the approval-due date. The end date is raised to the
 * picked date when it would otherwise fall earlier. When a day-off type has already been entered,
 * the activity reloads the request context, and the dialog is dismissed last.
 */
package app.ess.request.ui

import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText

class EndDateSelectedListener(val parent: AddDayOffHolder, val dialog: DatePickerDialog) : DatePickerDialog.OnDateSelectedListener {

    override fun onDateSelected(time: String) {
        val context = parent.activity
        val outputDateFormat = DatePatterns.ACCESSOR.slashDayMonthYear
        // The picked value and the current end-date field are parsed with the same slash
        // day-month-year pattern, so they compare as dates.
        val dateFormat = DateUtils.parseDate(time, outputDateFormat)
        val endDate = DateUtils.parseDate(
            context.findViewById<RfxEditText>(ViewIds.endDateEdt).text.toString(), outputDateFormat)


        context.findViewById<RfxEditText>(ViewIds.etStartDate).setText(time)

        // Keeps end on or after start: a pick of the 10th with an end on the 8th sets the end to
        // the 10th, while a later end is rewritten in the same pattern.
        if (endDate.before(dateFormat)) {
            context.findViewById<RfxEditText>(ViewIds.endDateEdt).setText(time)
        }
        else {
            context.findViewById<RfxEditText>(ViewIds.endDateEdt).setText(DateUtils.formatDate(endDate, outputDateFormat))
        }
        context.findViewById<RfxEditText>(ViewIds.approvalDueByEdt).setText(time)

        // Null text counts as length 0, so no context request is sent until a type is chosen.
        val dayOffCodeLength = context.findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).text?.length ?: 0

        if (dayOffCodeLength > 0) {
            // A start date selection has taken place, we should send a request to get the context data
            context.callLoadRequestContext()
        }

        dialog.dismiss()
    }
    
}
