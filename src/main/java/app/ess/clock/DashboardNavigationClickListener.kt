package app.ess.clock

import android.os.Bundle
import android.os.Handler
import android.view.View
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity

/**
 * Opens the other options screen; demo mode blocks repeated clicks until the delayed reset runs.
 */
class DashboardNavigationClickListener(val fragment: HomeFragment) : View.OnClickListener {
	override fun onClick(v: View?) {
		// Check if demo mode has been entered, if so, there is nothing to do
		if (fragment.getTimeClockContext() != null &&
				fragment.getStoreData() != null &&
				!fragment.isDemoModeEnabled()) {

			// Enter demo mode while the other options fragment is opened
			fragment.setDemoModeEnabled(true)

			// Open the other options fragment with the current store and clock data
			val otherOptionsFragment = OtherOptionsFragment()
			// The receiving fragment reads these argument keys, so they must stay unchanged.
			val otherOptionArgs = Bundle()
			otherOptionArgs.putSerializable("storeDetails", fragment.getStoreData())
			otherOptionArgs.putSerializable("clockContext", fragment.getTimeClockContext())
			otherOptionArgs.putSerializable("storeList", fragment.getStoreList())
			otherOptionArgs.putString("STORE_ID", fragment.getStoreIdText())
			otherOptionsFragment.arguments = otherOptionArgs

			val landingActivity = fragment.activity as ESSLandingActivity
			// Assumes the host is the landing activity; any other host makes this cast throw.
			landingActivity.showScreen(otherOptionsFragment, -1)

			// Leave demo mode again after one second
			Handler().postDelayed(ReenableClickTask(this), 1000)
		}
	}
}
