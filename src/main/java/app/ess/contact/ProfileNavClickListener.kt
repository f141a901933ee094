/*
 * Click handler that asks the hosting ESSLandingActivity to select the profile navigation item;
 * the cast throws if the fragment has another host or none.
 */
package app.ess.contact

import android.view.View
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.reflexisinc.reflexisess43.R

class ProfileNavClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        (fragment.activity as ESSLandingActivity).selectNavigation(R.id.navigation_profile)
    }
}
