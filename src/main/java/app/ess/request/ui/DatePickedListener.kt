/*
 * Fills the day-off form when a date is chosen in the picker. The picked date becomes both the
 * start date and the approval-due date, and the end date is moved up to it if the end date would
 * fall earlier. Each field is looked up again through the host fragment's view, so this must only
 * run while that view exists, because requireView throws otherwise. If a day-off type is already
 * set, the host sends its context request, and the picker is dismissed last.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText

internal class DatePickedListener(val fragment: RequestFormClickListener, val dialog: DatePickerDialog) :
    DatePickerDialog.OnDateSelectedListener {
    override fun onDateSelected(dateString: String) {

        // Both dates are parsed with the same slash day/month/year pattern so they can be
        // compared.
        val etSelectedDate = DateUtils.parseDate(
            dateString,
            DatePatterns.ACCESSOR.slashDayMonthYear
        )
        // The end date is read before the start field is overwritten, so it holds the user's
        // earlier choice.
        val etEndDate = DateUtils.parseDate(
            fragment.host.requireView().findViewById<RfxEditText>(ViewIds.endDateEdt).text.toString(),
            DatePatterns.ACCESSOR.slashDayMonthYear
        )

        fragment.host.requireView().findViewById<RfxEditText>(ViewIds.etStartDate).setText(
            dateString
        )

        // update the end date to the date selected by the user only if the end date is before
        // selected date. Else keep it, re-formatted
        if (etEndDate.before(etSelectedDate)) {
            fragment.host.requireView().findViewById<RfxEditText>(ViewIds.endDateEdt)
                .setText(dateString)
        } else {
            // For example, picking 10/05 with an end of 12/05 keeps 12/05 here, while an end of
            // 08/05 takes the branch above and becomes 10/05.
            fragment.host.requireView().findViewById<RfxEditText>(ViewIds.endDateEdt).setText(
                DateUtils.formatDate(etEndDate, DatePatterns.ACCESSOR.slashDayMonthYear)
            )
        }
        // The approval-due date always follows the newly picked start date.
        fragment.host.requireView().findViewById<RfxEditText>(ViewIds.approvalDueByEdt)
            .setText(dateString)


        // The raw text is checked, and a null or empty value means no type has been chosen yet.
        val dayOffType =
            fragment.host.requireView().findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).text
        //send the context request only once a day-off type is chosen
        if (dayOffType != null && dayOffType.isNotEmpty()) {
            fragment.host.sendContextRequest()
        }

        // The picker is dismissed only after all fields are updated.
        dialog.dismiss()
    }


}
