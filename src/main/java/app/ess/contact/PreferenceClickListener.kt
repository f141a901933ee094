/*
 * Single click handler for the preference screen. Save stores the preferences, cancel finishes
 * without saving, and the two date fields open their pickers; any other id is ignored.
 */
package app.ess.contact

import android.view.View
import android.view.View.OnClickListener
import com.valmeza.android.rws.ess.profile.ESSPreferenceActivity
import com.reflexisinc.reflexisess43.R

class PreferenceClickListener(val activity: ESSPreferenceActivity) : OnClickListener {
    override fun onClick(view: View) {
        when (view.getId()) {
            R.id.tvPreferenceSave -> ESSPreferenceActivity.savePreferences(activity)
            R.id.tvPreferenceCancel -> activity.finish()
            R.id.effectiveDateEt -> ESSPreferenceActivity.showEffectiveDatePicker(activity)
            R.id.untilDateEt -> activity.showUntilDatePicker()
            else -> {
            }
        }
    }
}
