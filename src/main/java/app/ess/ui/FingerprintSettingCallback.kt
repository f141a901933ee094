/*
 * Handles the result of a URL check made while enabling fingerprint login. On success it saves the
 * URLs and, if the fingerprint preference is not yet enabled, shows the login web fragment hosted
 * back to this callback. On failure it shows the URL error and unchecks the fingerprint box.
 */
package app.ess.ui

import android.widget.CheckBox
import app.login.web.FingerprintHelper
import app.login.web.LoginWebFragment
import app.network.UrlChecker
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.setting.ESSSettingActivity

internal class FingerprintSettingCallback(
    val activity: ESSSettingActivity,
) : UrlChecker.ResultCallback {

    override fun onResult(success: Boolean) {
        // The progress bar is stopped first, whatever the outcome of the check.
        activity.stopProgressBar()
        if (success) {
            ESSSettingActivity.saveUrls(activity)
            if (!FingerprintHelper.FingerprintPrefs.isEnabled()) {
                LoginWebFragment(FingerprintDialogCallback(this))
                    .show(activity.supportFragmentManager, ESSSettingActivity.TAG)
            }
        } else {
            ESSSettingActivity.showUrlError(activity)
            activity.findViewById<CheckBox>(ViewIds.cbEnableFingerprint).isChecked =
                false
        }
    }
}
