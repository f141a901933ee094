/*
 * Opens the request hub from the landing's bar. It checks the hub's tabs, the list of the user's
 * leave requests, the empty state, the legend dialog and the status filter screen. openHub waits
 * both for the hub fragment in the landing's content frame and for its list adapter, because the
 * list fills only after the server answers. rows lays the recycler view out at 1080 by 1920 and
 * reads each bound row as a "dates|reason" string. The filter test builds the filter activity from
 * the intent the hub started, then hands its result back between pausing and resuming the landing.
 */
package app.ess.request.ui

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.LegendDialog
import com.google.android.material.tabs.TabLayout
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInTest

/** The request hub (bar item "requests"): its tabs, my requests list, the legend and the list filter. */
@RunWith(RobolectricTestRunner::class)
class LeaveRequestScreenTest : StandInTest() {


    /**
     * Kept in a field because the recreate test replaces it and the filter test reads its shadow.
     */
    private lateinit var landing: ESSLandingActivity

    private fun openHub(): View {
        landing = startLanding()
        landing.selectNavigation(R.id.navigation_request)
        // The fragment is looked up in the content frame, so the check covers whatever the bar has
        // placed there.
        waitFor("the request hub") { landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) is LeaveRequestScreen }
        val hub = landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace)!!.requireView()
        // A non-null adapter means the list answer has been bound.
        waitFor("my requests") { hub.findViewById<RecyclerView>(R.id.requestRecyclerView).adapter != null }
        return hub
    }

    /** The list rows as "dates|reason". */
    private fun rows(hub: View): List<String> {
        val list = hub.findViewById<RecyclerView>(R.id.requestRecyclerView)
        // Exact measure specs are needed because an unmeasured recycler view creates no children.
        // A 1920 height binds a short list completely.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Only rows that are bound are read, so rows below the 1920 height would be missing.
        return (0 until list.childCount).map {
            val row = list.getChildAt(it)
            row.findViewById<TextView>(R.id.requestDatesTv).text.toString() + "|" +
                row.findViewById<TextView>(R.id.requestReasonTv).text
        }
    }

    @Test
    fun hubShowsItsTabsAndMyRequestsOfTheWindow() {
        val hub = openHub()

        val tabs = hub.findViewById<TabLayout>(R.id.timecardTabLayout)
        // The three tab titles are compared with three string resources, in tab order.
        assertEquals(listOf(context.getString(R.string.R_1000000002051), context.getString(R.string.R_1000000002304),
            context.getString(R.string.R_1000000002266)), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Anna's two seed requests (Ben's is not hers), by start date, with the reason's description.
        val rows = rows(hub)
        assertEquals(2, rows.size)
        assertTrue(rows[0], rows[0].endsWith("|Appointment"))
        assertTrue(rows[1], rows[1].endsWith("|Vacation"))
        // The status icon must have a size and lie within the row's right edge, which shows the
        // row layout did not push it out.
        val row = hub.findViewById<RecyclerView>(R.id.requestRecyclerView).getChildAt(0)
        val icon = row.findViewById<View>(R.id.requestStatusIv)
        assertTrue(icon.width > 0 && icon.height > 0 && icon.right <= row.width)
        // The call log shows the list was fetched by GET on the leaverequest list path.
        assertTrue(server.calls().any { it.startsWith("GET /RWS/controller/ess/list/leaverequest/B/") })
        assertEquals(View.GONE, hub.findViewById<View>(R.id.requestErrorTv).visibility)

        // Re-created (rotation), the landing shows the hub again.
        landing = landingController.recreate().get()
        waitFor("the request hub again") { landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) is LeaveRequestScreen }
    }

    @Test
    fun noRequestsShowsTheEmptyText() {
        // The requests are emptied before the landing starts, so the very first fetch returns
        // none.
        server.data().getAsJsonObject("leaveRequests").getAsJsonArray("requests").removeAll { true }
        landing = startLanding()
        landing.selectNavigation(R.id.navigation_request)
        waitFor("the request hub") { landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) is LeaveRequestScreen }
        val hub = landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace)!!.requireView()
        // In the empty state the error text is shown and the list is hidden.
        waitFor("the empty text") { hub.findViewById<View>(R.id.requestErrorTv).visibility == View.VISIBLE }
        assertEquals(View.GONE, hub.findViewById<View>(R.id.requestRecyclerView).visibility)
    }

    @Test
    fun legendShowsTheFiveStatusIcons() {
        val hub = openHub()
        val toolbar = hub.findViewById<Toolbar>(R.id.toolbar)

        // performIdentifierAction returns true only if the legend item was handled.
        assertTrue(toolbar.menu.performIdentifierAction(R.id.action_legend, 0))

        val legend = ShadowDialog.getLatestDialog() as LegendDialog
        assertTrue(legend.isShowing)
        val texts = ArrayList<String>()
        // collectTexts walks the legend depth first, so the texts come out in layout order.
        collectTexts(legend.findViewById<View>(R.id.legendsLL)!!, texts)
        // The five labels are expected in exactly this order and with no extra entries.
        assertEquals(listOf(R.string.R_1000000002122, R.string.R_1000000002276, R.string.R_1000000002811,
            R.string.R_1000000002278, R.string.R_1000000002810).map { context.getString(it) }, texts)
    }

    @Test
    fun filterByStatusKeepsOnlyTheChosenStatus() {
        // No clock: the home screen would first ask for the location screen's result.
        server.data().getAsJsonObject("productFeatures").addProperty("ENABLE_MOBILE_CLOCK", "N")
        val hub = openHub()
        val toolbar = hub.findViewById<Toolbar>(R.id.toolbar)

        toolbar.menu.performIdentifierAction(R.id.action_filter, 0)
        // The filter screen is started for a result, so it is recorded on the landing's shadow.
        val started = shadowOf(landing).nextStartedActivityForResult
        assertEquals(ESSRequestFilterActivity::class.java.name, started.intent.component!!.className)
        val filter = Robolectric.buildActivity(ESSRequestFilterActivity::class.java, started.intent).setup().get()
        // Untick "pending": the appointment (pending) goes, the vacation (approved) stays.
        val statuses = filter.findViewById<RecyclerView>(R.id.filterStatusRecyclerView)
        statuses.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        statuses.layout(0, 0, 1080, 1920)
        // The status row is found by its title matching a string resource, and the click toggles
        // its tick.
        val pending = (0 until statuses.childCount).map { statuses.getChildAt(it) }
            .first { it.findViewById<TextView>(R.id.filterTitleTv).text == context.getString(R.string.R_1000000002121) }
        pending.performClick()
        filter.findViewById<View>(R.id.tvButtonPositive).performClick()
        assertTrue(filter.isFinishing)
        val result = shadowOf(filter)
        assertEquals(Activity.RESULT_OK, result.resultCode)
        // The landing was behind the filter screen: paused, then given the result and resumed.
        landingController.pause()
        shadowOf(landing).receiveResult(started.intent, result.resultCode, result.resultIntent)
        landingController.resume()
        // The list reloads asynchronously after the result arrives, so the wait polls until one
        // row is left.
        waitFor("the filtered list") { rows(hub).size == 1 }

        assertTrue(rows(hub)[0].endsWith("|Vacation"))
    }

    /**
     * Depth-first recursion that collects only TextViews with the legendText id and descends into
     * every ViewGroup. Other text views add nothing.
     */
    private fun collectTexts(view: View, into: MutableList<String>) {
        if (view is TextView && view.id == R.id.legendText) into.add(view.text.toString())
        if (view is ViewGroup) (0 until view.childCount).forEach { collectTexts(view.getChildAt(it), into) }
    }
}
