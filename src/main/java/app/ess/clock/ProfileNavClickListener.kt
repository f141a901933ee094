/*
 * Handles a toolbar click by moving the landing activity's navigation to the profile item.
 */
package app.ess.clock

import android.view.View
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.reflexisinc.reflexisess43.R

class ProfileNavClickListener : View.OnClickListener {
    val fragment: ComingSoonFragment

    constructor(fragment: ComingSoonFragment) {
        this.fragment = fragment
    }

    /**
     * The cast throws if the fragment is hosted by any activity other than ESSLandingActivity.
     */
    override fun onClick(v: View?) {
        (fragment.getActivity() as ESSLandingActivity).selectNavigation(R.id.navigation_profile)
    }
}
