/*
 * Singleton listener that writes a checkbox's checked state straight into the fingerprint-enabled
 * preference.
 */
package app.ess.ui

import android.widget.CompoundButton
import app.login.web.FingerprintHelper

object FingerprintToggleListener : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        FingerprintHelper.FingerprintPrefs.setEnabled(isChecked)
    }
}
