/*
 * Covers the details screen of one existing share request: removing a pending location, editing
 * and resubmitting, deleting, and withdrawing an approved location. Each test reaches the screen
 * through openRequest. It starts the landing, opens the requests tab, clicks the row with the
 * wanted description and builds the details activity from the intent the landing started. The
 * landing is kept in a field so a later result can be fed back to it. Outcomes are checked in the
 * dialogs as well as in the server's stored data and call log. openPendingRequest edits the stored
 * request before the landing starts, so the list is served the change.
 */
package com.valmeza.android.rws.ess.workLocations

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import app.worklocation.ui.AltWorkRequestTabFragment
import app.worklocation.ui.AlternateWorkLocationsFragment
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInTest

/** J16: one share request opened from the requests tab — edit and resubmit, remove a pending location, delete the request. */
@RunWith(RobolectricTestRunner::class)
class ESSWorkRequestDetailsActivityTest : StandInTest() {

    /**
     * Set by openRequest; the deletion test hands the details screen's result back to it.
     */
    private lateinit var landing: ESSLandingActivity

    @Test
    fun pendingLocationIsRemovedAfterConfirmation() {
        // Only the details activity is needed here; the started intent is dropped.
        val (_, details) = openPendingRequest()
        val list = details.findViewById<RecyclerView>(ViewIds.requestSelectedLocationsList)
        // The pending request lists S300 and then S400.
        assertEquals(listOf("S300", "S400"), (0..1).map { row(list, it).findViewById<TextView>(R.id.addLocationUnitIdTv).text.toString() })

        // Removing a row first asks for confirmation, with the unit id as the message.
        row(list, 1).findViewById<View>(R.id.removeLocationImageView).performClick()
        assertEquals(context.getString(R.string.R_1000000002316), dialogText(ViewIds.titleTV))
        assertEquals("S400", dialogText(ViewIds.messageTV))
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.buttonRight).performClick()
        // dialogText returns null while the progress dialog is the latest, so the wait lasts until
        // the answer dialog shows.
        waitFor("the answer") { dialogText(ViewIds.messageTV) == "S400 removed from the share request." }

        // The removal is a GET naming request 7002 and detail 3; afterwards the stored request
        // keeps S300 only.
        assertTrue(server.calls().contains("GET /RWS/controller/ess/sharerequests/delete/shareRequestDetails/7002/3.json"))
        assertEquals(listOf("S300"), request(7002)!!.getAsJsonArray("shareRequestDetails").map { it.asJsonObject["unitId"].asString })
        // Closing the answer dialog leaves one row in the list and (1) in the header.
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.buttonRight).performClick()
        assertEquals(1, list.adapter!!.itemCount)
        assertEquals(context.getString(R.string.R_1000000002608) + " (1)",
            details.findViewById<TextView>(ViewIds.requestSelectedLocationHdrTv).text.toString())
    }

    @Test
    fun pendingRequestIsEditedAndResubmitted() {
        val (_, details) = openPendingRequest()
        val menu = details.findViewById<Toolbar>(ViewIds.toolbar).menu
        // Edit is offered for the pending request, and choosing it makes the description field
        // editable.
        assertTrue(menu.findItem(R.id.edit_menu_item).isVisible)
        menu.performIdentifierAction(R.id.edit_menu_item, 0)
        assertTrue(details.findViewById<View>(ViewIds.requestDescEdt).isEnabled)

        // The description's note leads on to the comment's.
        details.findViewById<View>(ViewIds.requestDescEdt).performClick()
        // The first submit saves the description and opens the comment's note; the second submits
        // that note unchanged.
        ShadowDialog.getLatestDialog().findViewById<EditText>(ViewIds.noteToManagerDialogEdt).setText("Inventory and audit")
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.tvNoteSubmit).performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.tvNoteSubmit).performClick()
        // Resubmit sends the edited request, and the answer names request 7002.
        details.findViewById<View>(ViewIds.tvResubmitWorkLocationRequest).performClick()
        waitFor("the answer") { dialogText(ViewIds.messageTV) == "Share request 7002 resubmitted." }

        assertEquals("Inventory and audit", request(7002)!!["shareGroupDesc"].asString)
        // OK on the answer finishes the screen with result code 7002.
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.buttonRight).performClick()
        assertTrue(details.isFinishing)
        assertEquals(7002, shadowOf(details).resultCode)
    }

    @Test
    fun pendingRequestIsDeletedAndTheListReloaded() {
        val (started, details) = openPendingRequest()
        // The description field is filled from the stored request's shareGroupDesc.
        assertEquals("Inventory weeks", details.findViewById<EditText>(ViewIds.requestDescEdt).text.toString())

        details.findViewById<View>(ViewIds.tvWorkLocationRequestDelete).performClick()
        // Deletion also asks for confirmation, and buttonRight confirms.
        assertEquals(context.getString(R.string.R_1000000002272), dialogText(ViewIds.titleTV))
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.buttonRight).performClick()
        waitFor("the answer") { dialogText(ViewIds.messageTV) == "Share request 7002 deleted." }

        // The stored request is gone by the time the answer shows.
        assertNull(request(7002))
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.buttonRight).performClick()
        assertTrue(details.isFinishing)
        assertEquals(7002, shadowOf(details).resultCode)
        // Context calls are counted before the result is handed over, so the wait below detects
        // the one new reload.
        val calls = server.calls().count { it.contains("getMobileShareRequestContext") }
        // The result is delivered under the intent the landing started, which has the requests
        // list reload.
        shadowOf(landing).receiveResult(started, 7002, shadowOf(details).resultIntent)
        waitFor("the list reloaded") { server.calls().count { it.contains("getMobileShareRequestContext") } > calls }
    }

    @Test
    fun approvedLocationIsWithdrawnAfterConfirmation() {
        // Opened without moving its dates; its first row is S200, and no delete action is shown
        // for this request.
        val (_, details) = openRequest("Summer help at Store 200")
        assertEquals(View.GONE, details.findViewById<View>(ViewIds.tvWorkLocationRequestDelete).visibility)
        val list = details.findViewById<RecyclerView>(ViewIds.requestSelectedLocationsList)

        row(list, 0).findViewById<View>(R.id.removeLocationImageView).performClick()
        assertEquals(context.getString(R.string.R_1000000002554), dialogText(ViewIds.titleTV))
        assertEquals("S200", dialogText(ViewIds.messageTV))
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.buttonRight).performClick()
        // The wait needs both the withdraw POST for 1001 and a dialog with the answer's title,
        // since the progress dialog has no titleTV.
        waitFor("the answer") { server.calls().any { it.startsWith("POST /RWS/controller/ess/sharerequests/withdraw/IndividualRequest/1001/") } &&
            dialogText(ViewIds.titleTV) == context.getString(R.string.R_1000000002071) }

        // After the withdrawal, the stored detail's sourceStoreStatus reads W.
        assertEquals("W", request(7001)!!.getAsJsonArray("shareRequestDetails")[0].asJsonObject["sourceStoreStatus"].asString)
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.buttonRight).performClick()
        assertTrue(details.isFinishing)
        // The result code and the UPDATE_LOCATION extra are the same as for a new request, so the
        // landing reloads its list.
        assertEquals(7002, shadowOf(details).resultCode)
        assertTrue(shadowOf(details).resultIntent.getBooleanExtra("UPDATE_LOCATION", false))
    }

    /** The pending request 7002, moved to start today so that this month's list shows it, opened from its row. */
    private fun openPendingRequest(): Pair<Intent, ESSWorkRequestDetailsActivity> {
        // Every detail is set to start today and end 13 days later, so the request shows in the
        // current month's list; this must run before openRequest starts the landing.
        request(7002)!!.getAsJsonArray("shareRequestDetails").forEach {
            it.asJsonObject.addProperty("startInDays", 0)
            it.asJsonObject.addProperty("endInDays", 13)
        }
        return openRequest("Inventory weeks")
    }

    /** The request of this month's list with that description, opened from its row. */
    private fun openRequest(description: String): Pair<Intent, ESSWorkRequestDetailsActivity> {
        // A fresh landing is started on each call and stored in the field.
        landing = startLanding()
        landing.selectNavigation(R.id.navigation_work_locations)
        waitFor("the work-locations screen") {
            (landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as? AlternateWorkLocationsFragment)?.view != null
        }
        val screen = landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as AlternateWorkLocationsFragment
        screen.requireView().findViewById<TabLayout>(ViewIds.workLocationTabLayout).getTabAt(1)!!.select()
        // A lambda rather than a value: the tab fragment and its list are looked up again on each
        // use.
        val list = { screen.childFragmentManager.fragments.first { it is AltWorkRequestTabFragment }.requireView()
            .findViewById<RecyclerView>(ViewIds.workLocationsRequestRecyclerView) }
        // Rows are matched by description text, and first() fails if no row has it.
        waitFor("the requests") { list().adapter != null }
        (0 until list().adapter!!.itemCount).map { row(list(), it) }
            .first { it.findViewById<TextView>(R.id.altLocationRequestDescTv).text.toString() == description }
            .performClick()
        val started = startedFrom(landing, ESSWorkRequestDetailsActivity::class.java)
        val details = Robolectric.buildActivity(ESSWorkRequestDetailsActivity::class.java, started).setup().get()
        // Returns only after at least two context calls, so the details screen's own request for
        // eligible units has gone out.
        waitFor("the eligible units") { server.calls().count { it.contains("getMobileShareRequestContext") } >= 2 }
        return started to details
    }

    /**
     * Returns null when no stored request has that number, which the deletion test asserts.
     */
    private fun request(requestNo: Int): JsonObject? =
        server.data().getAsJsonObject("workLocations").getAsJsonArray("requests").map { it.asJsonObject }
            .firstOrNull { it["requestNo"].asInt == requestNo }

    /** The text of a view of the latest dialog; null while that is another dialog (the progress). */
    private fun dialogText(id: Int): String? =
        ShadowDialog.getLatestDialog().findViewById<TextView>(id)?.text?.toString()

    /**
     * Forces a 1080x1920 layout pass so the holder at that position exists before it is read.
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
        // Each nextStartedActivityForResult call takes one start off the queue.
        var started = shadowOf(landing).nextStartedActivityForResult
        // Earlier starts of other classes are answered with RESULT_CANCELED and skipped.
        while (started != null && started.intent.component?.className != screen.name) {
            shadowOf(landing).receiveResult(started.intent, android.app.Activity.RESULT_CANCELED, null)
            started = shadowOf(landing).nextStartedActivityForResult
        }
        // Fails, naming the wanted class, if no matching start was found.
        assertEquals(screen.name, started?.intent?.component?.className)
        return started!!.intent
    }
}
