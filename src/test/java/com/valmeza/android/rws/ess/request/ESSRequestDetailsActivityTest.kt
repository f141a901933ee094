/*
 * Exercises the request details screen, opened by tapping a row in the request hub's list of my
 * requests. openRow starts the landing once per test, switches to the request tab and waits for
 * both seeded requests. It then builds the details screen from the intent the landing started for
 * a result. After a cancel, delete or edit the screen finishes, and handBack delivers its result
 * to the landing so the list reloads. The tests then read the server's seed data and the hub's
 * rows and accrual tab, and the edit test also fills the hub's form, answers the holiday-hours
 * screen and resubmits twice.
 */
package com.valmeza.android.rws.ess.request

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.widget.Toolbar
import app.dialog.TimedDialog
import app.ess.request.ui.ReasonCodePickerDialog
import app.ess.request.ui.hubOf
import app.ess.request.ui.requestRows
import app.ess.request.ui.rowsOf
import app.ess.request.ui.selectTab
import app.popup.note.NotePopupDialog2
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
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

/** Request details, opened from a row of my requests: what it shows, cancel and delete, and the list after them. */
@RunWith(RobolectricTestRunner::class)
class ESSRequestDetailsActivityTest : StandInTest() {


    /**
     * Created once per test by the first openRow; hub is the request hub view, reused for every
     * later lookup in that test.
     */
    private lateinit var landing: ESSLandingActivity
    private lateinit var hub: View

    /**
     * Rows are matched by reason text, so the two seeded requests, Vacation and Appointment, must
     * keep distinct reasons.
     */
    private fun openRow(reason: String): ESSRequestDetailsActivity {
        if (!::landing.isInitialized) {
            // No clock: the home screen would first ask for the location screen's result.
            server.data().getAsJsonObject("productFeatures").addProperty("ENABLE_MOBILE_CLOCK", "N")
            landing = startLanding()
            landing.selectNavigation(R.id.navigation_request)
            waitFor("the request hub") { hubOf(landing) != null }
            hub = hubOf(landing)!!
        }
        // Waits on every call, because after a handBack the list may still be reloading.
        waitFor("my requests") { requestRows(hub).size == 2 }
        rowsOf(hub.findViewById(R.id.requestRecyclerView))
            .first { it.findViewById<TextView>(R.id.requestReasonTv).text == reason }.performClick()
        // peek leaves the intent in the queue, so handBack can take it later and reply with its
        // request code.
        val started = shadowOf(landing).peekNextStartedActivityForResult()
        assertEquals(ESSRequestDetailsActivity::class.java.name, started.intent.component!!.className)
        val details = Robolectric.buildActivity(ESSRequestDetailsActivity::class.java, started.intent).setup().get()
        // The screen is ready once at least two context calls have been made in total and the
        // reason field shows text.
        waitFor("the request context") { server.calls().count { it.contains("essleaverequestcontext") } >= 2 &&
            details.findViewById<EditText>(R.id.detailsReasonTextField).text.isNotEmpty() }
        return details
    }

    /** Confirms the decision, OKs the server's answer and hands the result back to the list, as the system does. */
    private fun confirmAndReturn(details: ESSRequestDetailsActivity, expectedAnswer: String) {
        // The confirmation is the latest dialog when this is called, and its right button confirms
        // the decision.
        val confirm = ShadowDialog.getLatestDialog() as TimedDialog
        confirm.findViewById<View>(R.id.buttonRight).performClick()
        // The answer is a new TimedDialog, so the test waits until the latest dialog is no longer
        // the confirmation.
        waitFor("the server's answer") { (ShadowDialog.getLatestDialog() as? TimedDialog)?.let { it !== confirm } == true }
        val answer = ShadowDialog.getLatestDialog() as TimedDialog
        assertEquals(expectedAnswer, answer.message)
        answer.findViewById<View>(R.id.buttonRight).performClick()
        assertTrue(details.isFinishing)
        // Finishing alone does not update the list; the result has to be delivered to the landing.
        handBack(details)
    }

    /**
     * Looks a request up by id in the server's leaveRequests; returns null once the request is
     * deleted, and singleOrNull also gives null if the id appears twice.
     */
    private fun seedRequest(id: Int) = server.data().getAsJsonObject("leaveRequests").getAsJsonArray("requests")
        .map { it.asJsonObject }.singleOrNull { it["leaveReqId"].asInt == id }

    /**
     * Switches the hub to its tab at index 2 and reads the "Vacation (days)" accrual balance;
     * returns null while that row is not bound.
     */
    private fun vacationBalance(): String? {
        selectTab(hub, 2)
        return rowsOf(hub.findViewById(R.id.rviewAccural))
            .firstOrNull { it.findViewById<TextView>(R.id.accrualType).text == "Vacation (days)" }
            ?.findViewById<TextView>(R.id.accrualBalance)?.text?.toString()
    }

    @Test
    fun cancelAnApprovedDayOffMarksItCancelledAndGivesTheDaysBack() {
        val details = openRow("Vacation")
        assertEquals("Vacation", details.findViewById<EditText>(R.id.detailsReasonTextField).text.toString())
        // The seed is a three-day vacation against a balance of 10, so cancelling it should bring
        // the balance to 13.
        assertTrue(details.findViewById<EditText>(R.id.dayOffDurationTextField).text.startsWith("3 "))
        assertTrue(details.findViewById<EditText>(R.id.detailsBalanceTextField).text.startsWith("10"))

        // An approved request offers Cancel.
        assertEquals(context.getString(R.string.CANCEL), details.findViewById<TextView>(R.id.tvRequestCancel).text)
        details.findViewById<View>(R.id.tvRequestCancel).performClick()
        assertEquals(context.getString(R.string.R_1000000002761), (ShadowDialog.getLatestDialog() as TimedDialog).message)
        confirmAndReturn(details, "The request has been cancelled.")

        // The seed record itself now carries status C.
        assertEquals("C", seedRequest(5001)!!["reqStatusCd"].asString)
        // The row's icon is identified by the drawable resource it was created from.
        waitFor("the cancelled icon") {
            val row = rowsOf(hub.findViewById(R.id.requestRecyclerView))
                .firstOrNull { it.findViewById<TextView>(R.id.requestReasonTv).text == "Vacation" }
            row != null && shadowOf(row.findViewById<ImageView>(R.id.requestStatusIv).drawable).createdFromResId == R.drawable.ic_cancelled
        }
        // 10 plus the 3 days returned gives 13; the test waits because the accrual tab is read
        // after the list reloads.
        waitFor("the balance") { vacationBalance() == "13" }
    }

    @Test
    fun deleteAPendingTimeOffRemovesItFromTheList() {
        val details = openRow("Appointment")
        assertEquals("Appointment", details.findViewById<EditText>(R.id.detailsReasonTextField).text.toString())

        // A pending request offers Delete.
        assertEquals(context.getString(R.string.DELETE), details.findViewById<TextView>(R.id.tvRequestDelete).text)
        details.findViewById<View>(R.id.tvRequestDelete).performClick()
        assertEquals(context.getString(R.string.R_1000000002332), (ShadowDialog.getLatestDialog() as TimedDialog).message)
        confirmAndReturn(details, "The request has been deleted.")

        // Delete removes the record from the seed outright, whereas cancel keeps it with status C.
        assertNull(seedRequest(5002))
        assertTrue(server.calls().any { it.startsWith("DELETE /RWS/controller/ess/timeoff/") })
        // Only Vacation remains, and requestRows entries end with "|" followed by the reason.
        waitFor("the list without it") { requestRows(hub).size == 1 }
        assertTrue(requestRows(hub)[0].endsWith("|Vacation"))
    }

    /** Edit in the details' menu; its result goes back to the list, which opens the request in the form. */
    private fun edit(details: ESSRequestDetailsActivity, typeField: Int, reason: String) {
        // performIdentifierAction returns true only when the menu handled the item.
        assertTrue(details.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_edit, 0))
        assertTrue(details.isFinishing)
        handBack(details)
        waitFor("the request in the form") {
            hub.findViewById<TextView>(R.id.tvSubmitReqForApproval)?.text == context.getString(R.string.R_1000000002610) &&
                hub.findViewById<RfxEditText>(typeField).text.toString() == reason
        }
    }

    /** Hands the finished screen's result to the landing, as the system does. */
    private fun handBack(screen: android.app.Activity) {
        // Takes the intent the landing started for a result so its request code is used. The
        // landing is paused and resumed around receiveResult, matching the order in which Android
        // delivers a result.
        val started = shadowOf(landing).nextStartedActivityForResult
        landingController.pause()
        shadowOf(landing).receiveResult(started.intent, shadowOf(screen).resultCode, shadowOf(screen).resultIntent)
        landingController.resume()
    }

    /** Submits the form and OKs the server's answer, which shows the list again. */
    private fun resubmit() {
        // Waits for this exact message so an older dialog is not taken for the answer; OK then
        // returns the hub to the list, where both requests must show again.
        hub.findViewById<View>(R.id.tvSubmitReqForApproval).performClick()
        waitFor("the server's answer") { (ShadowDialog.getLatestDialog() as? TimedDialog)?.message == "The request has been updated." }
        (ShadowDialog.getLatestDialog() as TimedDialog).findViewById<View>(R.id.buttonRight).performClick()
        waitFor("my requests") { requestRows(hub).size == 2 }
    }

    @Test
    fun editOpensTheRequestInTheFormAndResubmitsIt() {
        // Set before openRow starts the landing, so the app loads these settings; the
        // holiday-hours link is expected to show later in the form.
        server.data().getAsJsonObject("uic").getAsJsonObject("empAvailableHrs").apply {
            addProperty("ENABLE_EMPLOYEE_AVAILABLE_HRS", true)
            addProperty("ALLOW_EDIT", true)
        }
        edit(openRow("Vacation"), R.id.dayOffTypeEdt, "Vacation")
        // The reason picker is answered (Vacation as it is) before the note.
        hub.findViewById<View>(R.id.dayOffTypeEdt).performClick()
        val picker = ShadowDialog.getLatestDialog() as ReasonCodePickerDialog
        rowsOf(picker.findViewById(R.id.requestTypeRecyclerView))
            .first { it.findViewById<TextView>(R.id.requestTypeTv).text == "Vacation" }.performClick()
        picker.findViewById<View>(R.id.tvButtonPositive).performClick()
        // The note field opens a popup, and its positive button carries the text back to the form.
        hub.findViewById<View>(R.id.noteToManagerEdt).performClick()
        val note = ShadowDialog.getLatestDialog() as NotePopupDialog2
        note.findViewById<EditText>(R.id.etNote).setText("Back a day later")
        note.findViewById<View>(R.id.tvButtonPositive).performClick()
        // The holiday-hours screen answers before the first resubmit.
        assertTrue(hub.findViewById<View>(R.id.holidayHoursTv).isShown)
        hub.findViewById<View>(R.id.holidayHoursTv).performClick()
        val hours = Robolectric.buildActivity(ESSHolidayHoursActivity::class.java,
            shadowOf(landing).peekNextStartedActivityForResult().intent).setup().get()
        // Enters 8 in the first enabled day field that already holds a value.
        hours.weeks!!.flatMap { it.dayInputs.toList() }.first { it.isEnabled && it.text.isNotEmpty() }.setText("8")
        hours.findViewById<View>(R.id.tvHolidayHoursSubmit).performClick()
        // 2020 is the result code the holiday-hours screen sets on submit, and handBack passes it
        // to the landing.
        assertEquals(2020, shadowOf(hours).resultCode)
        handBack(hours)
        resubmit()
        // The note typed into the popup reached the server record.
        assertEquals("Back a day later", seedRequest(5001)!!["empComment"].asString)

        // The next request edited from the list is sent as itself.
        edit(openRow("Appointment"), R.id.partialDayOffTypeEdt, "Appointment")
        // Counting PUTs around the second resubmit shows it made exactly one more update call.
        val puts = server.calls().count { it.startsWith("PUT /RWS/controller/ess/timeoff/") }
        resubmit()
        assertEquals(puts + 1, server.calls().count { it.startsWith("PUT /RWS/controller/ess/timeoff/") })
        // The Appointment record still has reasonCd APPT, so the form sent this request's own
        // reason and not values left over from the first edit.
        assertEquals("APPT", seedRequest(5002)!!["reasonCd"].asString)
    }

    @Test
    fun aCancelledRequestOffersNoCancel() {
        // The seed is marked cancelled before the first openRow, so the app loads the request
        // already cancelled.
        seedRequest(5001)!!.addProperty("reqStatusCd", "C")
        val details = openRow("Vacation")
        // Cancel is hidden while Delete stays available.
        assertEquals(View.GONE, details.findViewById<View>(R.id.tvRequestCancel).visibility)
        assertEquals(View.VISIBLE, details.findViewById<View>(R.id.tvRequestDelete).visibility)
    }
}
