/*
 * On click, switches the landing activity to its profile navigation item; the fragment must be
 * attached to an ESSLandingActivity for the cast to succeed.
 */
package ess.availability.ui

import android.view.View
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.reflexisinc.reflexisess43.R

internal class LandingProfileClickListener(val fragment: AvailabilityMainFragment) :
    View.OnClickListener {
    override fun onClick(v: View) {
        (fragment.activity as ESSLandingActivity)
            .selectNavigation(R.id.navigation_profile)
    }
}
