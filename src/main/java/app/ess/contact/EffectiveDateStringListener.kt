package app.ess.contact

import android.widget.EditText
import app.datepicker.DatePickerDialog
import app.resources.date.DateUtils
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.profile.ESSPreferenceActivity
import app.calendar.ui.DatePatterns

/**
 * Same range rule as EffectiveDatePickedListener, but it does not open the until picker
 * afterwards.
 */
class EffectiveDateStringListener(val activity: ESSPreferenceActivity, val dialog: DatePickerDialog
) : DatePickerDialog.OnDateSelectedListener {
    override fun onDateSelected(startDate: String) {
        val startCal = DateUtils.parse(startDate, DatePatterns.ACCESSOR.getFormat())
        val endCal = DateUtils.parse(activity.findViewById<EditText>(
                ViewIds.untilDateEt).getText().toString(),
                DatePatterns.ACCESSOR.getFormat())
        activity.findViewById<EditText>(ViewIds.effectiveDateEt).setText(startDate)
        // Until before the new effective date is pulled up to equal it, so the range never runs
        // backwards.
        if (endCal.before(startCal)) {
            activity.findViewById<EditText>(ViewIds.untilDateEt).setText(startDate)
        } else {
            activity.findViewById<EditText>(ViewIds.untilDateEt).setText(DateUtils.format(endCal,
                    DatePatterns.ACCESSOR.getFormat()))
        }
        dialog.dismiss()
    }
}
