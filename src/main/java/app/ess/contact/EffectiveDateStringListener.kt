/*
 * Applies the same start-date handling as the OK listener, but on date selection. It sets the
 * effective date and pulls the until date up to it when until is earlier, then dismisses the
 * dialog passed at construction without opening the until picker.
 */
package app.ess.contact

import android.widget.EditText
import app.datepicker.DatePickerDialog
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.profile.ESSPreferenceActivity
import app.calendar.ui.DatePatterns

class EffectiveDateStringListener(val activity: ESSPreferenceActivity, val dialog: DatePickerDialog
) : DatePickerDialog.OnDateSelectedListener {
    /**
     * Example: the 5th is selected while until holds the 3rd, so until also becomes the 5th.
     */
    override fun onDateSelected(startDate: String) {
        val startCal = DateUtils.parseDate(startDate, DatePatterns.ACCESSOR.slashDayMonthYear)
        val endCal = DateUtils.parseDate(activity.findViewById<EditText>(
                ViewIds.untilDateEt).getText().toString(),
                DatePatterns.ACCESSOR.slashDayMonthYear)
        activity.findViewById<EditText>(ViewIds.effectiveDateEt).setText(startDate)
        if (endCal.before(startCal)) {
            activity.findViewById<EditText>(ViewIds.untilDateEt).setText(startDate)
        } else {
            activity.findViewById<EditText>(ViewIds.untilDateEt).setText(DateUtils.formatDate(endCal,
                    DatePatterns.ACCESSOR.slashDayMonthYear))
        }
        dialog.dismiss()
    }
}
