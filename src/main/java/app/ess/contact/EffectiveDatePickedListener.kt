/*
 * Handles OK on the effective date picker. It writes the picked start date, keeps the until date
 * from falling before it, then opens the until date picker so the second date is chosen next.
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

class EffectiveDatePickedListener(val activity: ESSPreferenceActivity) : DatePickerDialog.OnOkClickListener {
    override fun onOkClick(dialog: Dialog, view: View, startDate: String) {
        // The until field is read before the effective field is overwritten, and both strings use
        // the same pattern that is used to write the date back.
        val startCal = DateUtils.parseDate(startDate, DatePatterns.ACCESSOR.slashDayMonthYear)
        val endCal = DateUtils.parseDate(activity.findViewById<EditText>(
                ViewIds.untilDateEt).getText().toString(),
                DatePatterns.ACCESSOR.slashDayMonthYear)
        activity.findViewById<EditText>(ViewIds.effectiveDateEt).setText(startDate)
        // Example: the start is picked as the 5th while until holds the 3rd, so until becomes the
        // 5th; an until of the 5th or later is reformatted unchanged.
        if (endCal.before(startCal)) {
            activity.findViewById<EditText>(ViewIds.untilDateEt).setText(startDate)
        } else {
            activity.findViewById<EditText>(ViewIds.untilDateEt).setText(DateUtils.formatDate(endCal,
                    DatePatterns.ACCESSOR.slashDayMonthYear))
        }
        activity.showUntilDatePicker()
        dialog.dismiss()
    }
}
