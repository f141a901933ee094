/*
 * Stores the checked state of a compound button as the CLASSIC_DASHBOARD boolean in
 * GlobalPreferences each time it is toggled.
 */
package app.ess.theme

import android.widget.CompoundButton
import app.cache.GlobalPreferences

/**
 * ESS Classic Dashboard Listener
 */
object ClassicDashboardListener : CompoundButton.OnCheckedChangeListener {
    
    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Both branches write the same key, so the stored value always matches isChecked.
        if (isChecked) {
            GlobalPreferences.getInstance().putBoolean("CLASSIC_DASHBOARD", true)
        } else {
            GlobalPreferences.getInstance().putBoolean("CLASSIC_DASHBOARD", false)
        }
    }
}
