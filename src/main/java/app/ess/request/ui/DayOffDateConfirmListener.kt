/*
 * Handles OK on the end-date picker. It writes the chosen end date, moving the start date back
 * when needed, then shows the message dialog for the "DO" case with the allDay flag. It reloads
 * the request context when a day-off type is set and finally dismisses the dialog.
 */
package app.ess.request.ui

import android.app.Dialog
import android.view.View
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity
import app.calendar.ui.DatePatterns.ACCESSOR

class DayOffDateConfirmListener(val activity : ESSAddDayOfActivity, val allDay : Boolean) : DatePickerDialog.OnOkClickListener{
    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        val startDate = DateUtils.parseDate(activity.findViewById<RfxEditText>(ViewIds.etStartDate).text.toString(), ACCESSOR.slashDayMonthYear)
        val endDate = DateUtils.parseDate(outputDate, ACCESSOR.slashDayMonthYear)
        // This keeps the start no later than the end. With a start on day 10 and a pick of day 8,
        // both fields become day 8, a one-day range. Equal dates take the else branch.
        if(endDate.before(startDate)){
            activity.findViewById<RfxEditText>(ViewIds.etStartDate).setText(DateUtils.formatDate(endDate, ACCESSOR.slashDayMonthYear))
            activity.findViewById<RfxEditText>(ViewIds.endDateEdt).setText(outputDate)
        } else activity.findViewById<RfxEditText>(ViewIds.endDateEdt).setText(outputDate)
        ESSAddDayOfActivity.callShowMessageDialog(activity, "DO", allDay)
        val dayOffType = activity.findViewById<RfxEditText>(ViewIds.dayOffTypeEdt).text
        // The context reload runs only after both date fields hold their final values.
        if(dayOffType?.isNotEmpty() == true) ESSAddDayOfActivity.callLoadRequestContext(activity)
        dialog.dismiss()
    }
}
