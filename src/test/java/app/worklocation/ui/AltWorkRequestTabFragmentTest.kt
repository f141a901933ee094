/*
 * Opens the work-locations screen from the landing activity's bottom bar under Robolectric and
 * checks its requests tab against the JSON in server.data(). shiftDetails first moves two
 * requests' dates so this month's list is the same on any day, then the test waits for the screen,
 * its tab titles and the eligibility answer. After the requests tab is selected it checks the
 * toolbar actions, the two rows with their location counts and status icons, and the legend
 * dialog. requestList finds the tab's list through the child fragment manager, and row forces a
 * layout so view holders exist.
 */
package app.worklocation.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.LegendDialog
import app.ui.ids.ViewIds
import com.google.android.material.tabs.TabLayout
import com.reflexisinc.reflexisess43.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInTest

/** J10, J13: the work-locations home and its requests tab — the share requests of this month with their status. */
@RunWith(RobolectricTestRunner::class)
class AltWorkRequestTabFragmentTest : StandInTest() {

    @Test
    fun requestsOfTheMonthAreListedWithStatusAndActions() {
        // Seed dates count from today: the pending 7002 is moved to start today and the declined 7003 to end
        // well before this month, so the month's list does not depend on the day of the month.
        shiftDetails(7002, 0, 13)
        // Request 7003's details end 80 days ago, which is before the start of any month
        // containing today.
        shiftDetails(7003, -90, -80)
        // The data is edited before startLanding so the first requests are answered from it.
        val landing = startLanding()
        landing.selectNavigation(R.id.navigation_work_locations)
        waitFor("the work-locations screen") {
            (landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as? AlternateWorkLocationsFragment)?.view != null
        }
        val screen = landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as AlternateWorkLocationsFragment
        val tabs = screen.requireView().findViewById<TabLayout>(ViewIds.workLocationTabLayout)
        val menu = screen.requireView().findViewById<Toolbar>(ViewIds.toolbar).menu
        // Tab 0 is titled R_1000000002128 and tab 1 R_1000000002051.
        assertEquals(context.getString(R.string.R_1000000002128), tabs.getTabAt(0)!!.text)
        assertEquals(context.getString(R.string.R_1000000002051), tabs.getTabAt(1)!!.text)
        // The add-location action stays hidden on tab 0.
        assertFalse(menu.findItem(R.id.ic_add_location_black).isVisible)
        // The tab 0 answer tells whether the associate may work elsewhere.
        waitFor("the eligibility") { server.calls().any { it.contains("getMyApprovedDatedShareRequestDetails") } &&
            app.cache.GlobalPreferences.getInstance().getBoolean("ALT_WORK_ELIGIBLE", false) }

        // Tab 1 is the requests tab.
        tabs.getTabAt(1)!!.select()
        // A set adapter means the requests list has been filled.
        waitFor("the requests") { requestList(screen)?.adapter != null }
        // On the requests tab both the add and the legend actions are shown.
        assertTrue(menu.findItem(R.id.ic_add_location_black).isVisible)
        assertTrue(menu.findItem(R.id.action_legends).isVisible)
        val list = requestList(screen)!!
        // 7001 (approved, one location) and 7002 (pending, two) overlap this month.
        assertEquals(2, list.adapter!!.itemCount)
        // Rows are keyed by their description text, so the test does not depend on the list order.
        val rows = (0..1).map { row(list, it) }.associateBy { it.findViewById<TextView>(R.id.altLocationRequestDescTv).text.toString() }
        assertEquals(setOf("Summer help at Store 200", "Inventory weeks"), rows.keys)
        val pending = rows.getValue("Inventory weeks")
        // The count text is the number of locations, a space and the R_1000000002503 text.
        assertEquals("2 " + context.getString(R.string.R_1000000002503), pending.findViewById<TextView>(R.id.altLocationsTv).text.toString())
        // createdFromResId tells which drawable resource the status icon was made from.
        assertEquals(R.drawable.ic_pending, shadowOf(pending.findViewById<ImageView>(R.id.requestStatusImageView).drawable).createdFromResId)
        val approved = rows.getValue("Summer help at Store 200")
        assertEquals("1 " + context.getString(R.string.R_1000000002112), approved.findViewById<TextView>(R.id.altLocationsTv).text.toString())
        assertEquals(R.drawable.ic_check_green, shadowOf(approved.findViewById<ImageView>(R.id.requestStatusImageView).drawable).createdFromResId)

        // Runs the legend action as a tap would; it must show a LegendDialog.
        menu.performIdentifierAction(R.id.action_legends, 0)
        assertTrue((ShadowDialog.getLatestDialog() as LegendDialog).isShowing)
    }

    /**
     * Sets startInDays and endInDays on every detail of the request; first throws if no request
     * has that number.
     */
    private fun shiftDetails(requestNo: Int, startInDays: Int, endInDays: Int) {
        server.data().getAsJsonObject("workLocations").getAsJsonArray("requests").map { it.asJsonObject }
            .first { it["requestNo"].asInt == requestNo }.getAsJsonArray("shareRequestDetails").forEach {
                it.asJsonObject.addProperty("startInDays", startInDays)
                it.asJsonObject.addProperty("endInDays", endInDays)
            }
    }

    private fun requestList(screen: AlternateWorkLocationsFragment): RecyclerView? =
        screen.childFragmentManager.fragments.firstOrNull { it is AltWorkRequestTabFragment }?.view
            ?.findViewById(ViewIds.workLocationsRequestRecyclerView)

    /**
     * Exact 1080 by 1920 pixels lets the list bind the visible rows; the holder for the position
     * is null unless it was laid out, and !! then throws.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }
}
