/*
 * On click, switches the host landing activity to its profile navigation item. The cast throws
 * unless the host is ESSLandingActivity.
 */
package absence.calendar.view

import android.view.View
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.reflexisinc.reflexisess43.R

class ProfileNavigationClickListener(private val fragment: AbsenceCalendarFragment) : View.OnClickListener {
  override fun onClick(v: View?) {
    (fragment.activity as ESSLandingActivity).selectNavigation(R.id.navigation_profile)
  }
}
