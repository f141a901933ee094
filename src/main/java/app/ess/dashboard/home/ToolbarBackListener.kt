/*
 * Toolbar navigation click handler that asks the hosting ESSLandingActivity to reset its bottom
 * navigation.
 */
package app.ess.dashboard.home

import android.view.View
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity

class ToolbarBackListener(private val fragment: DashboardFragment): View.OnClickListener {
    override fun onClick(view: View?) {
        (fragment.activity as ESSLandingActivity).resetBottomNav()
    }
}
