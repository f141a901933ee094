/*
 * Switches the hosting landing activity to its profile navigation item when clicked.
 */
package app.ess.theme

import android.view.View
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.reflexisinc.reflexisess43.R

/**
 * Click listener for profile navigation
 */
class ProfileNavClickListener(
    private val fragment: ThemeSelectionFragment
) : View.OnClickListener {
    
    /**
     * The cast throws if the fragment's activity is not an ESSLandingActivity.
     */
    override fun onClick(v: View) {
        (fragment.activity as ESSLandingActivity).selectNavigation(R.id.navigation_profile)
    }
}
