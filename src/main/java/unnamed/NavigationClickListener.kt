/*
 * Handles LeaveRequestScreen clicks by action code. Code 0 switches the landing activity to the
 * profile tab, code 1 switches it to the home tab, and other codes throw NullPointerException.
 */
package unnamed

import android.view.View
import app.ess.request.ui.LeaveRequestScreen
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.reflexisinc.reflexisess43.R

class NavigationClickListener(
    val action: Int,
    val host: Any
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // let hands the activity over as it, and the cast still requires an ESSLandingActivity
            // in both branches.
            0 -> {
                (host as LeaveRequestScreen).activity.let {
                    (it as ESSLandingActivity).selectNavigation(R.id.navigation_profile)
                }
            }
            1 -> {
                (host as LeaveRequestScreen).activity.let {
                    (it as ESSLandingActivity).selectNavigation(R.id.navigation_home)
                }
            }
            else -> throw NullPointerException()
        }
    }
}
