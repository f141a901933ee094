/*
 * Applies the date confirmed by a DatePickerDialog's OK click to the add-day-off form held by
 * AddDayOffHolder. The date becomes the start and approval-due dates. The end date is raised to it
 * when the end was earlier; otherwise the end is rewritten in the same pattern. The end-date
 * confirmation then shows, followed by a context reload only if a day-off type is filled in, and
 * the dialog is dismissed.
 */
package app.ess.request.ui

import android.app.Dialog
import android.view.View
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText

class StartDateSelectedListener(val parent: AddDayOffHolder) : DatePickerDialog.OnOkClickListener {

    override fun onOkClick(dialog: Dialog, datePicker: View, outputDate: String) {
        val context = parent.activity
        val outputDateFormat = DatePatterns.ACCESSOR.slashDayMonthYear
        val dateFormat = DateUtils.parseDate(outputDate, outputDateFormat)
        val endDate = DateUtils.parseDate(
            context.findViewById<RfxEditText>(ViewIds.endDateEdt).text.toString(), outputDateFormat)


        context.findViewById<RfxEditText>(ViewIds.etStartDate).setText(outputDate)

        // A start on the 12th with an end on the 9th moves the end to the 12th, while an end on
        // the 15th stays.
        if (endDate.before(dateFormat)) {
            context.findViewById<RfxEditText>(ViewIds.endDateEdt).setText(outputDate)
        }
        else {
            context.findViewById<RfxEditText>(ViewIds.endDateEdt)
                    .setText(DateUtils.formatDate(endDate, outputDateFormat))
        }
        context.findViewById<RfxEditText>(ViewIds.approvalDueByEdt).setText(outputDate)

        // Null text counts as length 0.
        val dayOffCodeLength = context.findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).text?.length ?: 0

        // callShowEndDateConfirmDialog(false) runs in both branches, always before any context
        // load.
        if (dayOffCodeLength > 0) {
            // A start date selection has taken place, we should send a request to get the context data
            context.callShowEndDateConfirmDialog(false)
            context.callLoadRequestContext()
        }
        else {
            context.callShowEndDateConfirmDialog(false)
        }

        dialog.dismiss()
    }
    
}
