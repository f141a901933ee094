package app.ess.clock

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.reflexisinc.reflexisess43.R

/**
 * Matches menu items by their localized title, not by item id.
 */
internal class ToolbarMenuItemClickListener(val fragment: HomeFragment) : Toolbar.OnMenuItemClickListener {
	override fun onMenuItemClick(item: MenuItem): Boolean {
		// Select the home button of the navigation bar, when user clicks on home button icon in
		// toolbar. Similarly select the chat bot button, when user clicks on the chatbot button
		// in toolbar.

		val title = item.title

		// The back item in the toolbar selects the home tab of the navigation bar.
		if (title == fragment.getString(R.string.toolbar_back)) {
			val landingActivity = fragment.activity as ESSLandingActivity
			landingActivity.selectNavigation(R.id.navigation_home)
		}
		else if (title == fragment.getString(R.string.chat)) {
			val landingActivity = fragment.activity as ESSLandingActivity
			landingActivity.selectNavigation(R.id.navigation_chat_bot)
		}
		// Always reports the click as handled, even for titles that match nothing.
		return true
	}
}
