/*
 * A deferred task that decides whether to show the landing activity's bottom navigation after a
 * fragment change. The classicDashboardActive flag works as a one-shot skip. When it is set, this
 * run only clears it. Otherwise the navigation is made visible unless the fragment is exactly a
 * ChatbotFragment.
 */
package app.ess.dashboard.home

import android.view.View
import androidx.fragment.app.Fragment
import app.chatbot.ui.ChatbotFragment
import app.ui.ids.ViewIds
import com.valmeza.android.reflexisui.RUIBottomNav
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity

class BottomNavRefresher : Runnable {
    val activity: ESSLandingActivity
    val fragment: Fragment

    constructor(activity: ESSLandingActivity, fragment: Fragment) {
        this.activity = activity
        this.fragment = fragment
    }

    override fun run() {
        // Clearing the flag here means only the next run is skipped.
        if (activity.classicDashboardActive) {
            activity.classicDashboardActive = false
        } else {
            // This compares exact classes, so a subclass of ChatbotFragment would still show the
            // navigation.
            if ((fragment.javaClass != ChatbotFragment::class.java)) {
                val btm: RUIBottomNav? = activity.findViewById(ViewIds.btmNavView)
                // Throws if the activity's layout has no view with btmNavView.
                btm!!.visibility = View.VISIBLE
            }
        }
    }
}
