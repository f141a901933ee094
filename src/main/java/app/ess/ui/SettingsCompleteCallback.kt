/*
 * Ends the settings URL check by stopping the progress bar. On success it saves the URLs and moves
 * to the next screen; on failure it shows the URL error.
 */
package app.ess.ui

import app.network.UrlChecker
import com.valmeza.android.rws.ess.setting.ESSSettingActivity

internal class SettingsCompleteCallback(
    private val activity: ESSSettingActivity,
) : UrlChecker.ResultCallback {

    override fun onResult(success: Boolean) {
        activity.stopProgressBar()
        if (success) {
            ESSSettingActivity.saveUrls(activity)
            ESSSettingActivity.navigateNext(activity)
        } else {
            ESSSettingActivity.showUrlError(activity)
        }
    }
}
