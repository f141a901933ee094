/*
 * Each click opens the settings activity from the login activity through openForResult, passing
 * the fixed code 3203.
 */
package app.login.callbacks

import android.view.View
import com.valmeza.android.rws.ess.login.ESSLoginActivity
import com.valmeza.android.rws.ess.setting.ESSSettingActivity

class SettingsClickListener(private val activity: ESSLoginActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        ESSSettingActivity.openForResult(this.activity, 3203)
    }
}
