/*
 * Handles OK on the until date picker. It writes the picked date as the until date, and when that
 * date falls before the current effective date, moves the effective date back to it so the range
 * stays ordered.
 */
package app.ess.contact

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.datepicker.DatePickerDialog
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.profile.ESSPreferenceActivity
import app.calendar.ui.DatePatterns

class UntilDatePickedListener(val activity: ESSPreferenceActivity) : DatePickerDialog.OnOkClickListener {
    override fun onOkClick(dialog: Dialog, view: View, date: String) {
        // Despite the names, endCal holds the effective date and effDate holds the picked until
        // date.
        val endCal = DateUtils.parseDate(activity.findViewById<EditText>(
                ViewIds.effectiveDateEt).getText().toString(),
                DatePatterns.ACCESSOR.slashDayMonthYear)
        val effDate = DateUtils.parseDate(date, DatePatterns.ACCESSOR.slashDayMonthYear)
        // Example: effective holds the 5th and the 3rd is picked, so both fields become the 3rd;
        // picking the 5th or later changes only until.
        if (effDate.before(endCal)) {
            activity.findViewById<EditText>(ViewIds.effectiveDateEt).setText(DateUtils.formatDate(effDate,
                    DatePatterns.ACCESSOR.slashDayMonthYear))
            activity.findViewById<EditText>(ViewIds.untilDateEt).setText(date)
        } else {
            activity.findViewById<EditText>(ViewIds.untilDateEt).setText(date)
        }
        dialog.dismiss()
    }
}
