/*
 * Handles a date selection on the end-date picker the same way as the OK listener. It updates both
 * date fields, reloads the request context when a type is set, and dismisses the dialog given at
 * construction. It does not show the message dialog.
 */
package app.ess.request.ui

import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity
import app.calendar.ui.DatePatterns.ACCESSOR

class DayOffDateSelectedListener(val activity : ESSAddDayOfActivity, val dialog : DatePickerDialog) : DatePickerDialog.OnDateSelectedListener{
    override fun onDateSelected(dateString: String) {
        val startDate = DateUtils.parseDate(activity.findViewById<RfxEditText>(ViewIds.etStartDate).text.toString(), ACCESSOR.slashDayMonthYear)
        val endDate = DateUtils.parseDate(dateString, ACCESSOR.slashDayMonthYear)
        // If the picked end is earlier than the start, the start moves to that end date. Picking
        // day 8 against a start on day 10 leaves both fields on day 8.
        if(endDate.before(startDate)){
            activity.findViewById<RfxEditText>(ViewIds.etStartDate).setText(DateUtils.formatDate(endDate, ACCESSOR.slashDayMonthYear))
            activity.findViewById<RfxEditText>(ViewIds.endDateEdt).setText(dateString)
        } else activity.findViewById<RfxEditText>(ViewIds.endDateEdt).setText(dateString)
        val dayOffType = activity.findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).text
        // A null or empty day-off type skips the reload, but the dialog is still dismissed.
        if(dayOffType?.isNotEmpty() == true) ESSAddDayOfActivity.callLoadRequestContext(activity)
        dialog.dismiss()
    }
}
