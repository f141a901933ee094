package app.ess.request.ui

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity

/**
 * Listener for setting the second date of the date range on the filters screen. If the second date is before the first date in the range
 * then we set the first date to the second date and then same selected the second date to the selected one
 */
class DateRangePickListener(private val activity: ESSRequestFilterActivity) : DatePickerDialog.OnOkClickListener {

    /**
     * If the picked "to" date is before "from", "from" is moved to it, giving a single-day range.
     * Example: from 20 Mar, pick 15 Mar, and both become 15 Mar. An unparsable "from" field throws
     * at !!.
     */
    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        val fromDate = DateUtils.parseDate(activity.findViewById<EditText>(ViewIds.dateRangeFromEdt).text.toString(), DatePatterns.ACCESSOR.slashDayMonthYear)!!
        val toDate = DateUtils.parseDate(outputDate, DatePatterns.ACCESSOR.slashDayMonthYear)!!
        if(toDate.before(fromDate)){
            // Written back in datePattern so the next parse of this field succeeds.
            activity.findViewById<EditText>(ViewIds.dateRangeFromEdt).setText(DateUtils.formatDate(toDate, DatePatterns.ACCESSOR.slashDayMonthYear))
            activity.findViewById<EditText>(ViewIds.dateRangeToEdt).setText(outputDate)
        } else {
            activity.findViewById<EditText>(ViewIds.dateRangeToEdt).setText(outputDate)
        }
        dialog.dismiss()
    }
}
