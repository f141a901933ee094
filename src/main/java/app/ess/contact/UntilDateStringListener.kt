/*
 * Applies the same until-date handling as the OK listener, run on date selection; it never
 * dismisses a dialog because it holds none.
 */
package app.ess.contact

import android.widget.EditText
import app.datepicker.DatePickerDialog
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.profile.ESSPreferenceActivity
import app.calendar.ui.DatePatterns

class UntilDateStringListener(val activity: ESSPreferenceActivity) : DatePickerDialog.OnDateSelectedListener {
    override fun onDateSelected(date: String) {
        // Despite the names, endCal is the current effective date and effDate is the selected
        // until date.
        val endCal = DateUtils.parseDate(activity.findViewById<EditText>(
                ViewIds.effectiveDateEt).getText().toString(),
                DatePatterns.ACCESSOR.slashDayMonthYear)
        val effDate = DateUtils.parseDate(date, DatePatterns.ACCESSOR.slashDayMonthYear)
        // Example: effective holds the 5th and the 3rd is selected, so both fields become the 3rd;
        // otherwise the effective date is kept and only until is updated.
        if (effDate.before(endCal)) {
            activity.findViewById<EditText>(ViewIds.effectiveDateEt).setText(DateUtils.formatDate(effDate,
                    DatePatterns.ACCESSOR.slashDayMonthYear))
            activity.findViewById<EditText>(ViewIds.untilDateEt).setText(date)
        } else {
            activity.findViewById<EditText>(ViewIds.untilDateEt).setText(date)
        }
    }
}
