/*
 * Opens the availability home from the landing's bar and checks that its toolbar follows the
 * selected tab. On the calendar tab, add and filter are hidden and the legend lists four entries;
 * on the requests tab, both actions show and the legend lists three. legendTexts reads the latest
 * LegendDialog, asserts it is showing and collects its texts row by row. The first legend is
 * dismissed before the tabs switch, so the second check reads a new dialog.
 */
package ess.availability.ui

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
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
import org.robolectric.shadows.ShadowDialog
import standin.StandInTest

/** J1: the availability home opened from the bar: calendar and requests tabs, their actions and legends. */
@RunWith(RobolectricTestRunner::class)
class AvailabilityMainFragmentTest : StandInTest() {

    @Test
    fun tabsShowTheirOwnActionsAndLegend() {
        val landing = startLanding()
        landing.selectNavigation(R.id.navigation_availability)
        waitFor("the availability screen") {
            (landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as? AvailabilityMainFragment)?.view != null
        }
        val main = landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as AvailabilityMainFragment
        val tabs = main.requireView().findViewById<TabLayout>(ViewIds.tabs)
        val menu = main.requireView().findViewById<Toolbar>(ViewIds.toolbar).menu

        // Tab 0 is the calendar and tab 1 the requests, each titled from a string resource.
        assertEquals(context.getString(R.string.R_1000000002692), tabs.getTabAt(0)!!.text)
        assertEquals(context.getString(R.string.R_1000000002051), tabs.getTabAt(1)!!.text)
        assertFalse(menu.findItem(R.id.action_add).isVisible)
        assertFalse(menu.findItem(R.id.action_filter).isVisible)
        // The legend is opened through the menu action directly.
        menu.performIdentifierAction(R.id.action_legend, 0)
        assertEquals(
            listOf(R.string.R_1000000002206, R.string.R_1000000002125, R.string.R_1000000002683, R.string.R_1000000002194)
                .map { context.getString(it) },
            legendTexts()
        )
        ShadowDialog.getLatestDialog().dismiss()

        tabs.getTabAt(1)!!.select()
        // The menu updates after the tab switch, so the test waits for add to become visible.
        waitFor("the requests tab") { menu.findItem(R.id.action_add).isVisible }
        assertTrue(menu.findItem(R.id.action_filter).isVisible)
        menu.performIdentifierAction(R.id.action_legend, 0)
        assertEquals(
            listOf(R.string.R_1000000002122, R.string.R_1000000002276, R.string.R_1000000002811).map { context.getString(it) },
            legendTexts()
        )
    }

    private fun legendTexts(): List<String> {
        val dialog = ShadowDialog.getLatestDialog() as LegendDialog
        assertTrue(dialog.isShowing)
        val rows = dialog.findViewById<LinearLayout>(ViewIds.legendsLL)
        // Rows without a legendText view give null and are skipped by mapNotNull.
        return (0 until rows.childCount).mapNotNull { rows.getChildAt(it).findViewById<TextView?>(ViewIds.legendText)?.text?.toString() }
    }
}
