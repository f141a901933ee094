/*
 * Handles toolbar menu clicks by comparing the item's title with two string resources: a match on
 * the first does nothing, and a match on the second opens the chat bot destination. Every click
 * returns true, which marks it as handled.
 */
package app.ess.dashboard.home

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.reflexisinc.reflexisess43.R

class ToolbarMenuClickListener(private val fragment: DashboardFragment): Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item!!.title) {
            fragment.getString(R.string.R_1000000002133) -> {}
            fragment.getString(R.string.R_1000000002741) -> (fragment.activity as ESSLandingActivity).selectNavigation(R.id.navigation_chat_bot)
        }
        return true
    }
}
