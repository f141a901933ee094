/*
 * Handles AboutUsFragment clicks by action code. Code 0 switches the landing activity to the
 * profile tab. Code 1 opens a system chooser titled "Send mail..." for the intent built by
 * ESSSettingActivity.createEmailIntent.
 */
package unnamed

import android.content.Intent
import android.view.View
import app.ess.ui.AboutUsFragment
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.valmeza.android.rws.ess.setting.ESSSettingActivity
import com.reflexisinc.reflexisess43.R

class SendMailClickListener(
    val action: Int,
    val host: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> {
                (host as AboutUsFragment).activity.run {
                    (this as ESSLandingActivity).selectNavigation(R.id.navigation_profile)
                }
            }
            // The chooser is started for a result with request code 3524, so its result comes back
            // to the fragment under that code. context!! throws when the fragment is detached.
            1 -> {
                (host as AboutUsFragment).startActivityForResult(
                    Intent.createChooser(
                        ESSSettingActivity.createEmailIntent(
                            host.context!!
                        ), "Send mail..."
                    ), 3524
                )
            }
            else -> throw NullPointerException()
        }
    }
}
