/*
 * Passes bottom-navigation selections straight to ESSLandingActivity.onNavItemSelected.
 */
package app.ess.dashboard.home

import com.valmeza.android.reflexisui.RUIBottomNav
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity

class ActivityNavListener : RUIBottomNav.NavInterface {
    val activity: ESSLandingActivity

    constructor(activity: ESSLandingActivity) {
        this.activity = activity
    }

    override fun onItemSelected(position: Int) {
        activity.onNavItemSelected(position)
    }
}
