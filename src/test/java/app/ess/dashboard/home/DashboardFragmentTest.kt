/*
 * Checks the classic dashboard. With the server's ENABLE_CLASSIC_DASHBOARD flag set, the landing
 * opens on it. A checkbox on the personalise screen switches between it and the tile home. Its
 * seven cards carry the expected labels in order and open their screens. switchClassicDashboard
 * asserts that the box starts in the opposite state, so calls must alternate, starting with off,
 * since the server default here is on.
 */
package app.ess.dashboard.home

import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.ess.clock.HomeFragment
import app.timecard.ui.TimecardFragment
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivityTest.Companion.shown
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivityTest.Companion.tap
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInTest

/** The classic dashboard: shown by the server's default or the user's switch, its cards open their screens. */
@RunWith(RobolectricTestRunner::class)
class DashboardFragmentTest : StandInTest() {

    @Test
    fun classicDashboardFollowsTheServerDefaultAndTheSwitchAndItsCardsOpenTheirScreens() {
        // The flag is set before startLanding, so the landing reads it when it picks its first
        // screen.
        server.data().getAsJsonObject("uic").getAsJsonObject("essMobileContext").addProperty("ENABLE_CLASSIC_DASHBOARD", true)
        val landing = startLanding()
        assertEquals(DashboardFragment::class.java, shown(landing).javaClass)

        // Switched off on the personalise screen: home is the tile home.
        switchClassicDashboard(landing, on = false)
        // The switch takes effect when home is shown again, which tapping ESS triggers.
        tap(landing, "ESS")
        assertEquals(HomeFragment::class.java, shown(landing).javaClass)

        // Switched on again: the dashboard's cards, the first seven allowed screens in its order.
        switchClassicDashboard(landing, on = true)
        tap(landing, "ESS")
        val cards = cards(landing)
        assertEquals(
            listOf(R.string.R_1000000002052, R.string.R_1000000002051, R.string.R_1000000002054, R.string.R_1000000002184,
                R.string.R_1000000002058, R.string.R_1000000002124, R.string.R_1000000002053).map { landing.getString(it) },
            cards.map { it.findViewById<TextView>(ViewIds.dashboardTextView).text.toString() }
        )

        // Index 3 is the fourth label in the list above, which is expected to open the timecard
        // fragment.
        cards[3].performClick()
        assertEquals(TimecardFragment::class.java, shown(landing).javaClass)
    }

    private fun switchClassicDashboard(landing: ESSLandingActivity, on: Boolean) {
        // Opens the personalise screen from navigation by its label. The checkbox is then read
        // from whatever fragment is shown.
        tap(landing, landing.getString(R.string.R_1000000002850))
        val box = shown(landing).requireView().findViewById<CheckBox>(R.id.dashboardCB)
        assertEquals(!on, box.isChecked)
        box.performClick()
        assertEquals(on, box.isChecked)
    }

    private fun cards(landing: ESSLandingActivity): List<CardView> {
        val view = shown(landing).requireView()
        // Looks up all seven fixed card ids and asserts each is visible, so a missing or hidden
        // card fails before any label is compared.
        val all = listOf(ViewIds.cardView1, ViewIds.cardView2, ViewIds.cardView3, ViewIds.cardView4, ViewIds.cardView5,
            ViewIds.cardView6, ViewIds.cardView7).map { view.findViewById<CardView>(it) }
        all.forEach { assertEquals(View.VISIBLE, it.visibility) }
        return all
    }
}
