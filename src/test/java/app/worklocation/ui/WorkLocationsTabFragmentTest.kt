/*
 * Drives the work-locations tab of the landing screen for two users: one with an approved location
 * and one who is not eligible. openTab starts the landing, selects the work-locations item and
 * waits until the container fragment's child manager holds a locations tab that has a view. Both
 * tests then read views from that tab. The first test follows a row tap into the details activity,
 * passing over intents started earlier, and checks the shown text and the server's recorded
 * request paths. The second test signs in as another user first, so the tab shows its error text
 * instead of the list.
 */
package app.worklocation.ui

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.DatePatterns
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.valmeza.android.rws.ess.workLocations.ESSWorkLocationDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInTest
import java.util.Date

/** J11, J12: the work-locations tab — approved locations as of today, their details, and the not-eligible case. */
@RunWith(RobolectricTestRunner::class)
class WorkLocationsTabFragmentTest : StandInTest() {

    /**
     * Set by openTab and read later to drain the intents the landing started, so openTab must run
     * before this field is used.
     */
    private lateinit var landing: ESSLandingActivity

    @Test
    fun approvedLocationIsListedAndOpensItsRequest() {
        val tab = openTab()
        // The adapter is attached only once the locations have arrived, so rows are read only
        // after this wait.
        waitFor("the locations") { tab.requireView().findViewById<RecyclerView>(ViewIds.workLocationsRecyclerView).adapter != null }
        val list = tab.requireView().findViewById<RecyclerView>(ViewIds.workLocationsRecyclerView)

        // The expected header is the as-of label, a space, then today in the day-month-year slash
        // pattern; the request path below carries today in yyyyMMdd form.
        val today = DateUtils.formatDate(Date(), DatePatterns.ACCESSOR.slashDayMonthYear)
        assertEquals(context.getString(R.string.R_1000000003420) + " " + today,
            tab.requireView().findViewById<TextView>(ViewIds.locationAsOf).text.toString())
        assertTrue(server.calls().contains("GET /RWS/controller/ess/mobile/sharerequests/getMyApprovedDatedShareRequestDetails/" +
            DateUtils.formatDate(Date(), "yyyyMMdd") + "/20991231.json"))
        assertEquals(1, list.adapter!!.itemCount)
        // row lays the list out first, because a RecyclerView that was never measured has no view
        // holders to find.
        val row = row(list, 0)
        assertEquals("S200", row.findViewById<TextView>(R.id.altLocationIdTv).text.toString())
        assertEquals("20 Oak Avenue, Chatham, IL 62629", row.findViewById<TextView>(R.id.altLocationNameTv).text.toString())

        row.performClick()
        // Screens the landing opened before (the home screen's location check) are passed over.
        var started = shadowOf(landing).nextStartedActivity
        // Intents come out in the order they were started, so each earlier one is skipped until
        // the details activity appears or the queue is empty; an empty queue leaves null, which
        // fails the next assertion.
        while (started != null && started.component?.className != ESSWorkLocationDetailsActivity::class.java.name) {
            started = shadowOf(landing).nextStartedActivity
        }
        assertEquals(ESSWorkLocationDetailsActivity::class.java.name, started?.component?.className)
        // The captured intent is replayed to build the details screen, so it gets the extras the
        // tab put on it.
        val details = Robolectric.buildActivity(ESSWorkLocationDetailsActivity::class.java, started).setup().get()
        // The description is filled only after the details request for number 7001 returns; that
        // path is checked below.
        waitFor("the request") { details.findViewById<EditText>(R.id.locationDescEdt).text.isNotEmpty() }
        assertEquals("Summer help at Store 200", details.findViewById<EditText>(R.id.locationDescEdt).text.toString())
        assertEquals("Closer to home on weekends", details.findViewById<EditText>(R.id.locationCommentEdt).text.toString())
        assertTrue(server.calls().contains("GET /RWS/controller/ess/sharerequests/getShareRequestsByRequestNo/7001.json"))
    }

    @Test
    fun associateNotEligibleSeesTheAppsMessage() {
        // This sign-in comes before openTab, so the landing and its tab load for this user.
        signIn("ben.costa", "ben-pass")
        val tab = openTab()
        val error = tab.requireView().findViewById<TextView>(ViewIds.workLocationsErrorTv)
        // The error text becomes visible only when the answer arrives; the list is then GONE, not
        // merely empty.
        waitFor("the answer") { error.visibility == View.VISIBLE }

        assertEquals(context.getString(R.string.R_1000000002678), error.text.toString())
        assertEquals(View.GONE, tab.requireView().findViewById<View>(ViewIds.workLocationsRecyclerView).visibility)
    }

    private fun openTab(): Fragment {
        landing = startLanding()
        // Selecting the item puts AlternateWorkLocationsFragment into flLandingSpace, and the tab
        // is a child fragment of it. The wait therefore checks both levels, and it also requires
        // the tab's view because the tests call requireView.
        landing.selectNavigation(R.id.navigation_work_locations)
        waitFor("the work-locations screen") {
            (landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as? AlternateWorkLocationsFragment)
                ?.childFragmentManager?.fragments?.any { isLocationsTab(it) && it.view != null } == true
        }
        val screen = landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as AlternateWorkLocationsFragment
        return screen.childFragmentManager.fragments.first { isLocationsTab(it) }
    }

    // WorkLocationsTabFragment is internal to the app module.
    private fun isLocationsTab(fragment: Fragment) = fragment.javaClass.simpleName == "WorkLocationsTabFragment"

    /**
     * Measures and lays the list out at a fixed 1080 by 1920 so that holders exist for the visible
     * positions; a position outside that area has no holder, and the !! then throws.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
