/*
 * Drives the landing activity under Robolectric: each test builds it through the inherited
 * startLanding, or through the login by hand, after adjusting the server's seed data or stored
 * licences that the landing reads when it starts. The companion helpers read the screen the same
 * way a user sees it: shown idles the main looper and returns the fragment in flLandingSpace,
 * barLabels lists the four slots followed by the More grid's cells, and tap clicks a slot, or More
 * and then a cell, before idling again. Licence keys go into app-level preferences that persist
 * across tests, so forgetLicences blanks them after each test.
 */
package com.valmeza.android.rws.ess.dashboard

import absence.calendar.view.AbsenceCalendarFragment
import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.view.View
import android.widget.Button
import android.widget.GridView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.chatbot.ui.ChatbotFragment
import app.dialog.TimedDialog
import app.ess.clock.ClockFragment
import app.ess.clock.ComingSoonFragment
import app.ess.clock.HomeFragment
import app.ess.contact.ProfileFragment
import app.ess.request.ui.LeaveRequestScreen
import app.ess.theme.ThemeSelectionFragment
import app.ess.ui.AboutUsFragment
import app.norsalin.NorsalinFragment
import app.res.StringIds
import app.schedule.calendar.ScheduleFragment2
import app.store.schedule.StoreScheduleFragment
import app.timecard.ui.TimecardFragment
import app.worklocation.ui.AlternateWorkLocationsFragment
import app.ui.ids.ViewIds
import com.google.gson.JsonObject
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.account.managers.accountlaunchers.RflxLaunchers
import com.valmeza.android.account.managers.models.login.ProductData
import com.valmeza.android.account.managers.urls.UrlUtils
import com.valmeza.android.account.managers.validators.AppLevelPreferencesManager
import com.valmeza.android.reflexisui.RUIExpandingMenu.RUIMenuView
import com.valmeza.android.rws.ess.home.ESSLocationActivity
import com.valmeza.android.rws.ess.login.ESSLoginActivity
import ess.accrual.ui.AccrualBalanceFragment
import ess.availability.ui.AvailabilityMainFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import standin.StandInTest
import app.dialog.ViewIds as DialogIds

/** The landing shell: its bottom bar, the filter on its items, the companion apps' items and logout. */
@RunWith(RobolectricTestRunner::class)
class ESSLandingActivityTest : StandInTest() {

    /**
     * Writes empty strings over the appN_, appV_ and appS_ keys of products 512 and 1792, so the
     * names, versions and schemes that one test stored are not read by the next.
     */
    @After
    fun forget() = forgetLicences()

    @Test
    fun eachBarItemOpensItsScreen() {
        val landing = startLanding()
        // A linked map keeps insertion order, and the bar check below depends on it: the bar must
        // list these labels in exactly this order.
        val screens = linkedMapOf<String, Class<out Fragment>>(
            landing.getString(R.string.R_1000000002050) to ComingSoonFragment::class.java,
            "ESS" to HomeFragment::class.java,
            landing.getString(R.string.R_1000000002052) to ScheduleFragment2::class.java,
            landing.getString(R.string.R_1000000002051) to LeaveRequestScreen::class.java,
            landing.getString(R.string.R_1000000002054) to NorsalinFragment::class.java,
            landing.getString(R.string.R_1000000002124) to AvailabilityMainFragment::class.java,
            landing.getString(R.string.R_1000000002053) to StoreScheduleFragment::class.java,
            landing.getString(R.string.R_1000000002184) to TimecardFragment::class.java,
            landing.getString(R.string.R_1000000002135) to AlternateWorkLocationsFragment::class.java,
            landing.getString(R.string.R_1000000002741) to ChatbotFragment::class.java,
            landing.getString(R.string.R_1000000002090) to ClockFragment::class.java,
            landing.getString(R.string.R_1000000002056) to AbsenceCalendarFragment::class.java,
            landing.getString(R.string.R_1000000002058) to AccrualBalanceFragment::class.java,
            landing.getString(R.string.R_1000000002126) to ProfileFragment::class.java,
            landing.getString(R.string.R_1000000002850) to ThemeSelectionFragment::class.java,
            landing.getString(R.string.R_1000000002057) to AboutUsFragment::class.java
        )
        assertEquals(HomeFragment::class.java, shown(landing).javaClass)
        // The last label is the logout item, which is left out of the map because tapping it opens
        // a dialog instead of a screen.
        assertEquals(screens.keys.toList() + landing.getString(R.string.R_1000000002321), barLabels(landing))

        // The label doubles as the failure message, so a mismatch names the item that opened the
        // wrong screen.
        for ((label, screen) in screens) {
            tap(landing, label)
            assertEquals(label, screen, shown(landing).javaClass)
        }
    }

    @Test
    fun itemsFilteredByPermissionProductAndConfigAreHidden() {
        // The seed is reset before each test, and these edits must come before startLanding so
        // that the set-up the login fetches includes them.
        val data = server.data()
        data.getAsJsonObject("permissions").getAsJsonObject("ESS").addProperty("ALLOW_SCHEDULEWEEKLY_READ", "N")
        // Removing the permission key hides the item just as an "N" value does.
        data.getAsJsonObject("permissions").getAsJsonObject("ESS").remove("ALLOW_ESSAVAIL_READ")
        data.getAsJsonObject("productFeatures").addProperty("ENABLE_MOBILE_CLOCK", "N")
        // Apart from the permission and product changes above, the two items that disappear are
        // the ones that open ComingSoonFragment and ThemeSelectionFragment.
        data.getAsJsonObject("uic").add("mobileGenericConfig", JsonObject().apply {
            addProperty("hidePinboardMenu", true)
            addProperty("hidePersonalizeMenu", true)
        })

        val landing = startLanding()

        // This is the first test's bar with five items removed; the remaining items keep their
        // order.
        assertEquals(
            listOf(
                "ESS",
                landing.getString(R.string.R_1000000002051),
                landing.getString(R.string.R_1000000002054),
                landing.getString(R.string.R_1000000002053),
                landing.getString(R.string.R_1000000002184),
                landing.getString(R.string.R_1000000002135),
                landing.getString(R.string.R_1000000002741),
                landing.getString(R.string.R_1000000002056),
                landing.getString(R.string.R_1000000002058),
                landing.getString(R.string.R_1000000002126),
                landing.getString(R.string.R_1000000002057),
                landing.getString(R.string.R_1000000002321)
            ),
            barLabels(landing)
        )
        // Home's tiles follow the same rules: no availability and no clock tile.
        val tiles = tileLabels(shown(landing))
        assertFalse(tiles.toString(), tiles.contains(landing.getString(R.string.R_1000000002124)))
        assertFalse(tiles.toString(), tiles.contains(landing.getString(R.string.R_1000000002090)))
        // The timecard tile is present, which shows that the tiles were read and that the two
        // checks above are not passing on an empty list.
        assertTrue(tiles.toString(), tiles.contains(landing.getString(R.string.R_1000000002184)))
    }

    @Test
    fun aGeofencedSignInWithNoPositionStillOpensTheLanding() {
        server.data().getAsJsonObject("productFeatures").addProperty("ENABLE_MOBILE_GEOFENCING", "Y")
        server.data().getAsJsonObject("setup").getAsJsonObject("geoFenceMenuOptions").addProperty("CLOCK", "G")
        // storeLicensedProducts is called directly because this test builds the login itself
        // instead of using startLanding, so it can catch the location request.
        storeLicensedProducts()
        val login = Robolectric.buildActivity(ESSLoginActivity::class.java,
            Intent(context, ESSLoginActivity::class.java).putExtra("authToken", authToken)).setup().get()
        // The peek leaves the request in place, so the next line can take it.
        waitFor("the location screen") { shadowOf(login).peekNextStartedActivityForResult() != null }
        val locating = shadowOf(login).nextStartedActivityForResult
        assertEquals(ESSLocationActivity::class.java.name, locating.intent.component!!.className)
        // The position timed out: the location screen answers 1 with nothing.
        shadowOf(login).receiveResult(locating.intent, 1, null)
        // The landing is started through the application context, so the check uses the
        // application's shadow and not the login's.
        val started = shadowOf(context as Application)
        waitFor("the landing screen") {
            // Each poll drains the started activities until none are left, and any stops at the
            // first landing it finds.
            generateSequence { started.nextStartedActivity }.any { it.component?.className == ESSLandingActivity::class.java.name }
        }
    }

    @Test
    fun companionAppItemOpensTheAppWhenInstalledElseSaysItIsMissing() {
        // What the kernel's licence list keeps for a licensed MyWork (product 512).
        UrlUtils(context).setUrl(512, server.essUrl())
        // The test expects the launch to carry the scheme "mywork1610", built from productId
        // "mywork" and buildVersion "1.6.1".
        RflxLaunchers(context).setAppInfo(512, ProductData().apply {
            name = "MyWork"
            productId = "mywork"
            buildVersion = "1.6.1"
        })
        val landing = startLanding()
        assertTrue(barLabels(landing).toString(), barLabels(landing).contains("MyWork"))

        // Nothing resolves the launch intent yet, so the tap only shows a toast; resourceText
        // fails if the app's texts are not loaded.
        tap(landing, "MyWork")
        assertEquals(resourceText(StringIds.NO_APPLICATION_INSTALLED), ShadowToast.getTextOfLatestToast())

        val appIntent = RflxLaunchers(context).buildLaunchIntent(512, false)
        // This registers a match for the exact intent the launcher builds for product 512, so the
        // second tap can start it.
        shadowOf(context.packageManager).addResolveInfoForIntent(appIntent, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                packageName = "com.valmeza.android.mywork"
                name = "com.valmeza.android.mywork.Main"
            }
        })
        tap(landing, "MyWork")
        val started = shadowOf(landing).nextStartedActivity
        assertEquals("com.valmeza.MainAction", started.action)
        assertEquals("mywork1610", started.data!!.scheme)
        // Launching the other app leaves the shown screen unchanged.
        assertEquals(HomeFragment::class.java, shown(landing).javaClass)
        // Home is still the shown screen, so back there asks to log out.
        landing.onBackPressed()
        logoutDialog()
    }

    @Test
    fun logoutSignsTheSessionOutAndClosesTheApp() {
        val landing = startLanding()

        // Back at the root of home asks the same question; No keeps the user in.
        landing.onBackPressed()
        var dialog = logoutDialog()
        // The dialog closes and the activity stays open.
        dialog.findViewById<Button>(DialogIds.buttonLeft).performClick()
        assertFalse(dialog.isShowing)
        assertFalse(landing.isFinishing)

        // This is the bar's last item, whose label is also the dialog's title.
        tap(landing, landing.getString(R.string.R_1000000002321))
        dialog = logoutDialog()
        dialog.findViewById<Button>(DialogIds.buttonRight).performClick()
        // Signing out answers on another thread; waitFor keeps idling until the server no longer
        // knows the token.
        waitFor("the session to be signed out") { server.userOf(authToken) == null }

        // server.calls() records each request as its method and path.
        assertTrue(server.calls().contains("POST /RWS/controller/rosom/authorization/invalidatesession.json"))
        assertFalse(dialog.isShowing)
        assertTrue(landing.isFinishing)
    }

    private fun logoutDialog(): TimedDialog {
        // The cast throws if the latest dialog is not a TimedDialog; the title and message must
        // match the logout texts.
        val dialog = ShadowDialog.getLatestDialog() as TimedDialog
        assertTrue(dialog.isShowing)
        assertEquals(context.getString(R.string.R_1000000002321), dialog.findViewById<TextView>(DialogIds.titleTV).text.toString())
        assertEquals(context.getString(R.string.R_1000000002324), dialog.findViewById<TextView>(DialogIds.messageTV).text.toString())
        return dialog
    }

    companion object {
        /**
         * These are the four slot ids, in the order barLabels reads them and tap searches them.
         */
        private val slots = listOf(DialogIds.btmItem1, DialogIds.btmItem2, DialogIds.btmItem3, DialogIds.btmItem4)

        /** What the licence step keeps lives in app-level preferences, which outlive a test. */
        fun forgetLicences() = listOf(512, 1792).forEach { product ->
            listOf("appN_", "appV_", "appS_").forEach { AppLevelPreferencesManager.getInstance().setValue(it + product, "") }
        }

        /** The screen shown above the bar. */
        fun shown(landing: ESSLandingActivity): Fragment {
            // Idling first lets pending fragment transactions finish; the double bang fails the
            // test if the container is empty.
            shadowOf(android.os.Looper.getMainLooper()).idle()
            return landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace)!!
        }

        private fun moreGrid(landing: ESSLandingActivity) = landing.findViewById<GridView>(DialogIds.moreItemGridView)

        /** The labels of the bar: its four slots, then the items of its "More" grid. */
        fun barLabels(landing: ESSLandingActivity): List<String> {
            val grid = moreGrid(landing)
            return slots.map { landing.findViewById<View>(it).findViewById<TextView>(DialogIds.menuItemText).text.toString() } +
                (0 until grid.adapter.count).map {
                    grid.adapter.getView(it, null, grid).findViewById<TextView>(DialogIds.titleTV).text.toString()
                }
        }

        /** The labels of home's quick action tiles. */
        fun tileLabels(home: Fragment): List<String> {
            // Each child of tileHolder is one tile, and its label comes from buttonText.
            val holder = home.requireView().findViewById<RUIMenuView>(ViewIds.quickActionsMenu).tileHolder
            return (0 until holder.childCount).map {
                holder.getChildAt(it).findViewById<TextView>(DialogIds.buttonText).text.toString()
            }
        }

        /** Taps the bar item with that label as the user does: its slot, or "More" and then its cell. */
        fun tap(landing: ESSLandingActivity, label: String) {
            // The first slot whose text equals the label is chosen; if no slot matches, the item
            // is looked for in the More grid.
            val slot = slots.map { landing.findViewById<View>(it) }
                .firstOrNull { it.findViewById<TextView>(DialogIds.menuItemText).text.toString() == label }
            if (slot != null) {
                slot.performClick()
            } else {
                landing.findViewById<View>(DialogIds.moreBtn).performClick()
                val grid = moreGrid(landing)
                // first throws if no cell has that label, which makes an absent item fail the
                // test.
                val cell = (0 until grid.adapter.count).map { grid.adapter.getView(it, null, grid) }
                    .first { it.findViewById<TextView>(DialogIds.titleTV).text.toString() == label }
                cell.performClick()
            }
            // Idling here applies the click's fragment change, or shows its dialog, before the
            // caller makes its assertions.
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
    }
}
