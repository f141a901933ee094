/*
 * Click handler that switches the hosting landing activity's navigation to the profile
 * destination.
 */
package app.ess.clock

import android.view.View
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.reflexisinc.reflexisess43.R

class NavigateToProfileListener(private val f: ClockFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        (f.activity as ESSLandingActivity).selectNavigation(R.id.navigation_profile)
    }
}
