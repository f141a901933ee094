/*
 * Does the same start-date update as the picker's date-selected listener, but runs from the OK
 * button and receives the dialog as an argument. The picked date fills the start and approval-due
 * fields, and the end date is raised to it when it falls earlier. The end-date confirmation is
 * then hidden in both branches. The context request is sent only when a day-off type is already
 * set, and the dialog is dismissed at the end.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import android.app.Dialog
import android.view.View
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText

internal class StartDatePickedListener2(val fragment: RequestFormClickListener) :
    DatePickerDialog.OnOkClickListener {

    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {

        val etSelectedDate = DateUtils.parseDate(
            outputDate, DatePatterns.ACCESSOR.slashDayMonthYear
        )

        // The current end date is read before the start field changes, using the same pattern as
        // outputDate.
        val etEndDate = DateUtils.parseDate(
            fragment.host.requireView().findViewById<RfxEditText>(ViewIds.endDateEdt).text.toString(),
            DatePatterns.ACCESSOR.slashDayMonthYear
        )


        fragment.host.requireView().findViewById<RfxEditText>(ViewIds.etStartDate).setText(
            outputDate
        )

        // update the end date to the date selected by the user only if the end date is before
        // selected date. Else keep it, re-formatted
        if (etEndDate.before(etSelectedDate)) {
            fragment.host.requireView().findViewById<RfxEditText>(ViewIds.endDateEdt)
                .setText(outputDate)
        } else {
            // For example, choosing 10/05 with an end of 12/05 keeps 12/05, only re-formatted.
            fragment.host.requireView().findViewById<RfxEditText>(ViewIds.endDateEdt).setText(
                DateUtils.formatDate(etEndDate, DatePatterns.ACCESSOR.slashDayMonthYear)
            )
        }
        fragment.host.requireView().findViewById<RfxEditText>(ViewIds.approvalDueByEdt)
            .setText(outputDate)

        val dayOffType =
            fragment.host.requireView().findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).text

        //send the context request only once a day-off type is chosen
        if (dayOffType != null && dayOffType.isNotEmpty()) {
            // The confirmation is hidden before the context request goes out.
            fragment.host.showEndDateConfirm(false)
            fragment.host.sendContextRequest()
        } else {
            // The confirmation is hidden even when no type is set yet.
            fragment.host.showEndDateConfirm(false)
        }

        // The dialog is closed after the form fields are filled in.
        dialog.dismiss()
    }
}
