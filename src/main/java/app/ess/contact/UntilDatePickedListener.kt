package app.ess.contact

import android.app.Dialog
import android.view.View
import android.widget.EditText
import app.datepicker.DatePickerDialog
import app.resources.date.DateUtils
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.profile.ESSPreferenceActivity
import app.calendar.ui.DatePatterns

class UntilDatePickedListener(val activity: ESSPreferenceActivity) : DatePickerDialog.OnOkClickListener {
    override fun onOkClick(dialog: Dialog, view: View, date: String) {
        // endCal holds the effective date, and effDate holds the picked until date.
        val endCal = DateUtils.parse(activity.findViewById<EditText>(
                ViewIds.effectiveDateEt).getText().toString(),
                DatePatterns.ACCESSOR.getFormat())
        val effDate = DateUtils.parse(date, DatePatterns.ACCESSOR.getFormat())
        // An until date before the effective date leaves both set to the picked date; e.g.
        // effective the 5th and until the 3rd gives the 3rd for both.
        if (effDate.before(endCal)) {
            activity.findViewById<EditText>(ViewIds.effectiveDateEt).setText(DateUtils.format(effDate,
                    DatePatterns.ACCESSOR.getFormat()))
            activity.findViewById<EditText>(ViewIds.untilDateEt).setText(date)
        } else {
            activity.findViewById<EditText>(ViewIds.untilDateEt).setText(date)
        }
        dialog.dismiss()
    }
}
