/*
 * When the date dialog it is attached to is dismissed, reopens the effective date picker on the
 * preference activity.
 */
package app.ess.contact

import android.app.Dialog
import app.datepicker.DatePickerDialog
import com.valmeza.android.rws.ess.profile.ESSPreferenceActivity

class PreferenceDialogListener(val activity: ESSPreferenceActivity) : DatePickerDialog.OnDismissListener {
    override fun onDismiss(dialog: Dialog) {
        ESSPreferenceActivity.showEffectiveDatePicker(activity)
    }
}
