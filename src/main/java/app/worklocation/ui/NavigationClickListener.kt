/*
 * Sends a toolbar navigation tap to the host's profile navigation item; the cast fails if the
 * fragment is detached or hosted by another activity type.
 */
package app.worklocation.ui

import android.view.View
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.reflexisinc.reflexisess43.R

class NavigationClickListener (val fragment: AlternateWorkLocationsFragment) : View.OnClickListener {
	override fun onClick(v: View?) {
		(fragment.activity as ESSLandingActivity).selectNavigation(R.id.navigation_profile)
	}
}
