/*
 * Drives the whole new-share-request journey under Robolectric. The landing opens the
 * work-locations screen, and the requests tab's toolbar action starts the add screen. Weeks,
 * description and comment are filled through chained dialogs, then control passes to the location
 * picker. Results between the separately built activities are handed back by hand with
 * receiveResult. After submit, the server's stored data is checked for the new request. The add
 * screen's result then goes to the landing so the requests tab reloads. Pending starts from the
 * landing must be consumed in the order they were asked for, which the helpers keep.
 */
package com.valmeza.android.rws.ess.workLocations

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.DatePatterns
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import app.worklocation.ui.AltWorkRequestTabFragment
import app.worklocation.ui.AlternateWorkLocationsFragment
import com.google.android.material.tabs.TabLayout
import com.google.android.material.textfield.TextInputLayout
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import android.content.Intent
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInTest
import java.util.Date

/** J14, J15: a new share request from the requests tab — weeks, description, comment, a location, submit; then listed. */
@RunWith(RobolectricTestRunner::class)
class ESSAddAltWorkLocationActivityTest : StandInTest() {

    @Test
    fun shareRequestForOneLocationIsSubmitted() {
        // The landing comes first; openRequestsTab then answers its pending location lookup before
        // anything else is started from it.
        val landing = startLanding()
        val screen = openRequestsTab(landing)
        // The add action is fired straight through the menu, which needs no laid-out toolbar.
        screen.requireView().findViewById<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(R.id.ic_add_location_black, 0)
        // Earlier starts from the landing are passed over so the intent matched is the add
        // screen's; the same intent is later used to return the result to the landing.
        val started = startedFrom(landing, ESSAddAltWorkLocationActivity::class.java)
        val add = Robolectric.buildActivity(ESSAddAltWorkLocationActivity::class.java, started).setup().get()

        // Nothing filled: the from-week is asked for and nothing is sent.
        add.findViewById<View>(ViewIds.tvWorkLocationSubmitForApproval).performClick()
        // With every field empty, submit shows its error on the from-date input layout, so the
        // from-week is the first field checked.
        assertEquals(context.getString(R.string.R_1000000002664),
            add.findViewById<TextInputLayout>(ViewIds.locationFromDateInputLayout).error.toString())

        // From week, to week (today's week), description, comment — each step opens the next.
        add.findViewById<View>(ViewIds.locationFromDateEdt).performClick()
        // Each ok_tv click accepts the date dialog's default, so both weeks resolve to the current
        // week; accepting the from-week opens the to-week dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.ok_tv).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.ok_tv).performClick()
        // The note dialog is shown twice: the first takes the description, and its submit opens
        // the second for the comment.
        ShadowDialog.getLatestDialog().findViewById<EditText>(ViewIds.noteToManagerDialogEdt).setText("Weekend cover")
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.tvNoteSubmit).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(ViewIds.noteToManagerDialogEdt).setText("Any shift")
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.tvNoteSubmit).performClick()
        val pattern = DatePatterns.ACCESSOR.slashDayMonthYear
        // Both fields hold the bounds of the week containing today in the slash day-month-year
        // pattern.
        assertEquals(DateUtils.formatDate(DateUtils.startOfWeek(Date()), pattern),
            add.findViewById<EditText>(ViewIds.locationFromDateEdt).text.toString())
        assertEquals(DateUtils.formatDate(DateUtils.endOfWeek(Date()), pattern),
            add.findViewById<EditText>(ViewIds.locationToDateEdt).text.toString())

        // The comment's next step is the choice of locations: the eligible ones but the home store.
        val selectStart = shadowOf(add).nextStartedActivityForResult
        assertEquals(ESSSelectLocationsActivity::class.java.name, selectStart.intent.component!!.className)
        val select = Robolectric.buildActivity(ESSSelectLocationsActivity::class.java, selectStart.intent).setup().get()
        val units = select.findViewById<RecyclerView>(ViewIds.addWorkLocationList)
        // Rows are read by position through row(), which forces a layout pass so every position
        // has a view holder.
        assertEquals(listOf("S200", "S300", "S400"),
            (0 until units.adapter!!.itemCount).map { row(units, it).findViewById<TextView>(ViewIds.altLocationUnitIdTv).text.toString() })
        // Only the second row, S300, is checked, and it is the unit the stored request must carry.
        row(units, 1).findViewById<CheckBox>(ViewIds.altLocationUnitCB).performClick()
        select.findViewById<View>(ViewIds.tvAddSelectedLocations).performClick()
        assertTrue(select.isFinishing)
        // The picker's own result code and intent are handed back to the add screen, whose header
        // then counts one selection.
        shadowOf(add).receiveResult(selectStart.intent, shadowOf(select).resultCode, shadowOf(select).resultIntent)
        assertEquals(context.getString(R.string.R_1000000002608) + " (1)",
            add.findViewById<TextView>(ViewIds.selectedLocationHdrTv).text.toString())

        add.findViewById<View>(ViewIds.tvWorkLocationSubmitForApproval).performClick()
        // The submit answer arrives later; a progress dialog without messageTV keeps the wait
        // going until the answer dialog has text.
        waitFor("the submit answer") { ShadowDialog.getLatestDialog()?.findViewById<TextView>(ViewIds.messageTV)?.text?.isNotEmpty() == true }
        assertEquals("Share request 7004 submitted for approval.",
            ShadowDialog.getLatestDialog().findViewById<TextView>(ViewIds.messageTV).text.toString())
        // The new request is found in the server data by its number, and first() fails the test if
        // it was never stored.
        val request = server.data().getAsJsonObject("workLocations").getAsJsonArray("requests")
            .map { it.asJsonObject }.first { it["requestNo"].asInt == 7004 }
        assertEquals("Weekend cover", request["shareGroupDesc"].asString)
        // single() asserts exactly one detail, matching the one location chosen.
        val detail = request.getAsJsonArray("shareRequestDetails").single().asJsonObject
        assertEquals("S300", detail["unitId"].asString)
        assertEquals("Any shift", detail["empComment"].asString)
        // effDateSkey is the week start in yyyyMMdd form, the same date shown in the from field.
        assertEquals(DateUtils.formatDate(DateUtils.startOfWeek(Date()), "yyyyMMdd"), detail["effDateSkey"].asString)

        // OK closes the screen with the result that has the requests tab reload.
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.buttonRight).performClick()
        assertTrue(add.isFinishing)
        // The landing is expected to reload on result code 7002 with UPDATE_LOCATION set to true.
        assertEquals(7002, shadowOf(add).resultCode)
        assertTrue(shadowOf(add).resultIntent.getBooleanExtra("UPDATE_LOCATION", false))
        // The result is delivered under the same intent the landing started, so it reaches the
        // request that opened the add screen.
        shadowOf(landing).receiveResult(started, 7002, shadowOf(add).resultIntent)
        // Passes once any row shows the new description; row() lays the list out again on each
        // check so new rows get holders.
        waitFor("the new request listed") { requestList(screen).let { list ->
            (0 until list.adapter!!.itemCount).any { row(list, it).findViewById<TextView>(R.id.altLocationRequestDescTv).text.toString() == "Weekend cover" } } }
    }

    /**
     * Returns the work-locations fragment with its requests tab selected and its list adapter set.
     */
    private fun openRequestsTab(landing: ESSLandingActivity): AlternateWorkLocationsFragment {
        // The home screen's location lookup answers first, as on a device (here: no location). The landing's
        // fragments get their results in the order they asked, so an unanswered lookup would take the next one.
        waitFor("the location lookup") { shadowOf(landing).peekNextStartedActivityForResult() != null }
        shadowOf(landing).receiveResult(shadowOf(landing).nextStartedActivityForResult.intent, android.app.Activity.RESULT_CANCELED, null)
        landing.selectNavigation(R.id.navigation_work_locations)
        waitFor("the work-locations screen") {
            (landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as? AlternateWorkLocationsFragment)?.view != null
        }
        val screen = landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as AlternateWorkLocationsFragment
        // The tab switch waits until the eligibility flag reads true in GlobalPreferences.
        waitFor("the eligibility") { app.cache.GlobalPreferences.getInstance().getBoolean("ALT_WORK_ELIGIBLE", false) }
        // Tab index 1 is the requests tab.
        screen.requireView().findViewById<TabLayout>(ViewIds.workLocationTabLayout).getTabAt(1)!!.select()
        waitFor("the requests") { requestList(screen).adapter != null }
        return screen
    }

    /**
     * Looks the requests tab fragment up again on every call; first() throws if that tab was never
     * created.
     */
    private fun requestList(screen: AlternateWorkLocationsFragment): RecyclerView =
        screen.childFragmentManager.fragments.first { it is AltWorkRequestTabFragment }.requireView()
            .findViewById(ViewIds.workLocationsRequestRecyclerView)

    /**
     * Measures and lays the list out at a fixed 1080x1920 first, because holders exist only after
     * a layout pass; a position beyond the laid-out rows still fails on !!.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The next screen [landing] started for a result of that class. Screens the landing opened before (the home
     *  screen's location check) are closed without a result, as the user leaves them, so that the landing's
     *  fragments get their own results afterwards. */
    private fun startedFrom(landing: ESSLandingActivity, screen: Class<*>): Intent {
        // Each nextStartedActivityForResult call removes that start from the queue.
        var started = shadowOf(landing).nextStartedActivityForResult
        // Every earlier start of another class is answered with RESULT_CANCELED, so its request is
        // settled and out of the way.
        while (started != null && started.intent.component?.className != screen.name) {
            shadowOf(landing).receiveResult(started.intent, android.app.Activity.RESULT_CANCELED, null)
            started = shadowOf(landing).nextStartedActivityForResult
        }
        // Fails, naming the wanted class, if the queue ran out before a match.
        assertEquals(screen.name, started?.intent?.component?.className)
        return started!!.intent
    }
}
