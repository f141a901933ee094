/*
 * On click, casts the fragment's activity to ESSLandingActivity and selects the profile navigation
 * item. The cast throws if another activity hosts the fragment.
 */
package app.norsalin

import android.view.View
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.reflexisinc.reflexisess43.R

class ProfileNavigationClickListener(val fragment : NorsalinFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val parentActivity = fragment.activity as ESSLandingActivity
        parentActivity.selectNavigation(R.id.navigation_profile)
    }
}
