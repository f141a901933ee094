/*
 * Opens the navigation destination for one dashboard card: a click passes the card's menu item id
 * to the hosting activity's selectNavigation.
 */
package app.ess.dashboard.home

import android.view.MenuItem
import android.view.View
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity

class DashboardItemClickListener(private val fragment: DashboardFragment, private val menuItem: MenuItem) : View.OnClickListener {
    override fun onClick(view: View?) {
        (fragment.activity as ESSLandingActivity).selectNavigation(menuItem.itemId)
    }
}
