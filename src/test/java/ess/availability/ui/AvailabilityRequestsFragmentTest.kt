/*
 * Runs the availability requests tab end to end in Robolectric against the seeded server, which
 * the base class resets and signs in to before each test, so request numbers and row counts are
 * fixed. Each test opens the landing screen, moves to the second tab and works on its list.
 * Review, window-editor and filter screens are built from the intent the previous screen started
 * for a result, and their result is handed back with receiveResult so the caller continues as it
 * would on a device. Steps that wait on a network answer go through waitFor, because answers
 * arrive on other threads.
 */
package ess.availability.ui

import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import app.calendar.ui.DatePatterns
import app.dialog.TimedDialog
import app.ui.ids.ViewIds
import app.util.time.TimeFormatter
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.availability.ESSAddEditAvailabilityWindow
import com.valmeza.android.rws.ess.availability.ESSAvailabilityFilterActivity
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInTest

/** J4, J6, J8: the requests tab — list, a new request with a time window, resubmit and delete of a pending one. */
@RunWith(RobolectricTestRunner::class)
class AvailabilityRequestsFragmentTest : StandInTest() {

    /**
     * Set by openRequests and read by list, startedReview, startedFrom and the result hand-backs,
     * so every test calls openRequests before anything else.
     */
    private lateinit var landing: ESSLandingActivity
    private lateinit var main: AvailabilityMainFragment

    @Test
    fun listsOwnRequestsWithKindDateAndStatus() {
        val list = openRequests()

        // The seed holds three of the user's own requests. Row 0 is the approved one, row 1 is the
        // pending 9002 and row 2 is the rejected one; the other tests rely on this order.
        assertEquals(3, list.adapter!!.itemCount)
        // Rows 1 and 2 share one kind string, so only their status icons tell them apart.
        val kinds = listOf(R.string.R_1000000002186, R.string.R_1000000002187, R.string.R_1000000002187)
        val icons = listOf(R.drawable.ic_check_green, R.drawable.ic_pending, R.drawable.ic_cross_red)
        for (i in 0..2) {
            val row = row(list, i)
            assertEquals(context.getString(kinds[i]), row.findViewById<TextView>(ViewIds.availRequestTitle).text.toString())
            // createdFromResId is the drawable resource Robolectric recorded for the ImageView, so
            // icons are compared by resource id rather than by pixels.
            assertEquals(icons[i], shadowOf(row.findViewById<ImageView>(ViewIds.availRequestStatusIV).drawable).createdFromResId)
        }
        // The expected date is taken from the seed's own row 9002 rather than written out, so it
        // holds for whatever date the seed carries. effDateSkey is stored as yyyyMMdd and the list
        // shows it in the month-day-year pattern.
        val pending = server.data().getAsJsonObject("availability").getAsJsonArray("rows")
            .map { it.asJsonObject }.first { it["requestNo"].asInt == 9002 }
        assertEquals(
            app.timecard.ui.DateUtils.formatDate(pending["effDateSkey"].asString, "yyyyMMdd", DatePatterns.ACCESSOR.monthDayYear),
            row(list, 1).findViewById<TextView>(ViewIds.availRequestDateTv).text.toString()
        )
    }

    @Test
    fun newRequestWithABaseWindowIsSubmittedAndListed() {
        openRequests()
        // performIdentifierAction runs the menu item's action the way a tap would, without the
        // toolbar being laid out.
        main.requireView().findViewById<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(R.id.action_add, 0)
        val (reviewIntent, review) = startedReview()
        // A new request offers Submit but not Delete.
        assertEquals(View.VISIBLE, review.findViewById<View>(R.id.submitBtn).visibility)
        assertEquals(View.GONE, review.findViewById<View>(R.id.deleteBtn).visibility)

        // A new request is available all day; a base window 09:00-17:00 conflicts with that.
        val timeOnly = DatePatterns.ACCESSOR.timeOnly
        val (firstStart, first) = openBaseWindow(review)
        // Times are minutes after midnight: 540 is 09:00 and 1020 is 17:00. They are formatted in
        // the app's own time pattern so the editor reads them back as typed text.
        first.findViewById<EditText>(ViewIds.startTimeET).setText(TimeFormatter.format(540, timeOnly))
        first.findViewById<EditText>(ViewIds.endTimeET).setText(TimeFormatter.format(1020, timeOnly))
        // The first save, made before any day switch is on, is refused with the message dialog
        // checked below.
        first.findViewById<View>(R.id.saveBtn).performClick()
        assertEquals(context.getString(R.string.R_1000000002803), dialogMessage())
        ShadowDialog.getLatestDialog().dismiss()
        // With day 2 switched on, saving keeps the editor open and fills the conflict list with
        // two entries instead of finishing.
        first.findViewById<View>(R.id.daySwitch2).performClick()
        first.findViewById<View>(R.id.saveBtn).performClick()
        assertFalse(first.isFinishing)
        assertEquals(2, first.findViewById<RecyclerView>(R.id.rvAvailabilityConflictList).adapter!!.itemCount)
        // Cancelling sends back the editor's result code with no data, so the review's result
        // handling runs as it would after a real cancel.
        first.findViewById<View>(R.id.cancelBtn).performClick()
        shadowOf(review).receiveResult(firstStart, shadowOf(first).resultCode, null)

        // "Not available" clears the day; the window is then saved for the second and third day.
        review.findViewById<View>(R.id.notAvState).performClick()
        // A fresh editor is opened once "Not available" has cleared the day, so the same
        // 09:00-17:00 window now saves.
        val (editorStart, editor) = openBaseWindow(review)
        editor.findViewById<EditText>(ViewIds.startTimeET).setText(TimeFormatter.format(540, timeOnly))
        editor.findViewById<EditText>(ViewIds.endTimeET).setText(TimeFormatter.format(1020, timeOnly))
        editor.findViewById<View>(R.id.daySwitch2).performClick()
        editor.findViewById<View>(R.id.daySwitch3).performClick()
        editor.findViewById<View>(R.id.saveBtn).performClick()
        // isFinishing shows that the save was accepted and that the editor set its result.
        assertTrue(editor.isFinishing)
        // The result intent carries the saved window back to the review screen.
        shadowOf(review).receiveResult(editorStart, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)

        review.findViewById<View>(R.id.submitBtn).performClick()
        // Submitting first shows a progress dialog. The wait lasts until the server's answer
        // appears as a TimedDialog.
        waitFor("the submit answer") { (ShadowDialog.getLatestDialog() as? TimedDialog)?.isShowing == true }
        assertEquals("Availability request 9004 submitted.", dialogMessage())
        // rowsOf reads the server's stored rows, so these checks cover what was sent, not what the
        // screen shows. The row marked BA holds the base windows.
        val base = rowsOf(9004).first { it["basePrefOcInd"].asString == "BA" }
        assertEquals("R", base["reqStatusCd"].asString)
        // The keys are start011 through start041, one for each of days 1 to 4. Days 2 and 3 start
        // at 540; days 1 and 4 were never picked and stay 0. Each duration is 1020 - 540 = 480.
        assertEquals(listOf(0, 540, 540, 0), (1..4).map { base["start0${it}1"].asInt })
        assertEquals(listOf(0, 480, 480, 0), (1..4).map { base["duration0${it}1"].asInt })

        // The review must close with 4000 once the submit answer is acknowledged.
        closeDialogAndReturn(review, reviewIntent, 4000)
        // The reloaded list has 4 rows: the three seeded ones plus 9004.
        waitFor("the list reloaded") { list().adapter?.itemCount == 4 }
    }

    @Test
    fun pendingRequestIsResubmittedWithANonWorkingDay() {
        val list = openRequests()
        // Row 1 is the pending request 9002, which opens in the review screen with Resubmit shown.
        row(list, 1).performClick()
        val (reviewIntent, review) = startedReview()
        assertEquals(View.VISIBLE, review.findViewById<View>(R.id.resubmitBtn).visibility)

        // The day has a window: making it non-working asks first.
        review.findViewById<View>(R.id.nonWorkingDaySwitch2).performClick()
        // Day 2 already has a window, so switching it to non-working first asks for confirmation
        // with this text. The right button confirms.
        assertEquals(context.getString(R.string.R_1000000002804), dialogMessage())
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.buttonRight).performClick()
        review.findViewById<View>(R.id.resubmitBtn).performClick()
        waitFor("the resubmit answer") { (ShadowDialog.getLatestDialog() as? TimedDialog)?.isShowing == true }

        assertEquals("Availability request 9002 resubmitted.", dialogMessage())
        // A resubmit goes out as a PUT to edit.json, which the server's call log records.
        assertTrue(server.calls().contains("PUT /RWS/controller/ess/availability/edit.json"))
        val base = rowsOf(9002).first { it["basePrefOcInd"].asString == "BA" }
        // Day 2 is flagged non-working and its window duration is zeroed. Day 3 keeps its
        // 480-minute window.
        assertTrue(base["nonWorkDay02"].asBoolean)
        assertEquals(0, base["duration021"].asInt)
        assertEquals(480, base["duration031"].asInt)
        closeDialogAndReturn(review, reviewIntent, 4000)
    }

    @Test
    fun windowOfAPendingRequestGetsANewEndAndIsResubmitted() {
        val list = openRequests()
        row(list, 1).performClick()
        val (reviewIntent, review) = startedReview()

        // The stored window 12:00-20:00 is opened from its row; an earlier end is no conflict with itself.
        row(review.findViewById(R.id.baseAvWindowRV), 0).performClick()
        val started = shadowOf(review).nextStartedActivityForResult
        val editor = Robolectric.buildActivity(ESSAddEditAvailabilityWindow::class.java, started.intent).setup().get()
        // 1080 is 18:00. With the start kept at 720 (12:00), the duration becomes 1080 - 720 =
        // 360.
        editor.findViewById<EditText>(ViewIds.endTimeET).setText(TimeFormatter.format(1080, DatePatterns.ACCESSOR.timeOnly))
        editor.findViewById<View>(R.id.saveBtn).performClick()
        assertTrue(editor.isFinishing)
        shadowOf(review).receiveResult(started.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)

        review.findViewById<View>(R.id.resubmitBtn).performClick()
        waitFor("the resubmit answer") { (ShadowDialog.getLatestDialog() as? TimedDialog)?.isShowing == true }
        assertEquals("Availability request 9002 resubmitted.", dialogMessage())
        val base = rowsOf(9002).first { it["basePrefOcInd"].asString == "BA" }
        // Day 2's window is stored as start 720 and duration 360.
        assertEquals(listOf(720, 360), listOf(base["start021"].asInt, base["duration021"].asInt))
        closeDialogAndReturn(review, reviewIntent, 4000)
    }

    @Test
    fun pendingRequestIsDeletedAfterConfirmation() {
        val list = openRequests()
        row(list, 1).performClick()
        val (reviewIntent, review) = startedReview()

        review.findViewById<View>(R.id.deleteBtn).performClick()
        // Delete first asks for confirmation with this text, and the right button confirms.
        assertEquals(context.getString(R.string.R_1000000003139), dialogMessage())
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.buttonRight).performClick()
        // The wait needs both the DELETE call in the log and the answer message, because the call
        // can be logged before the answer popup shows.
        waitFor("the delete answer") { server.calls().contains("DELETE /RWS/controller/ess/availability/delete/9002.json") &&
            dialogMessage() == "Availability request 9002 deleted." }

        // No row with request number 9002 is left on the server.
        assertTrue(rowsOf(9002).isEmpty())
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.buttonRight).performClick()
        // Unlike submit and resubmit, the review's result code is already 3000 right after OK is
        // tapped, with no wait.
        assertEquals(3000, shadowOf(review).resultCode)
        shadowOf(landing).receiveResult(reviewIntent, 3000, null)
        // After the reload, two requests remain.
        waitFor("the list reloaded") { list().adapter?.itemCount == 2 }
    }

    @Test
    fun filterWithoutPendingHidesThePendingRequest() {
        openRequests()
        main.requireView().findViewById<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(R.id.action_filter, 0)
        // startedFrom skips the other screens the landing started earlier, so the intent it
        // returns is the filter's.
        val started = startedFrom(landing, ESSAvailabilityFilterActivity::class.java)
        val filter = Robolectric.buildActivity(ESSAvailabilityFilterActivity::class.java, started).setup().get()

        // Row 0 is "pending": unticked, then applied from the toolbar.
        row(filter.findViewById(R.id.availFilterRecyclerView), 0).performClick()
        filter.findViewById<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(R.id.action_apply, 0)
        assertTrue(filter.isFinishing)
        // Applying the filter finishes the screen with 1000 and a result intent that carries the
        // chosen statuses back to the landing.
        assertEquals(1000, shadowOf(filter).resultCode)
        shadowOf(landing).receiveResult(started, 1000, shadowOf(filter).resultIntent)

        // Two requests remain: the approved one and the rejected one, in that order.
        waitFor("the filtered list") { list().adapter?.itemCount == 2 }
        val icons = (0..1).map { shadowOf(row(list(), it).findViewById<ImageView>(ViewIds.availRequestStatusIV).drawable).createdFromResId }
        assertEquals(listOf(R.drawable.ic_check_green, R.drawable.ic_cross_red), icons)
    }

    @Test
    fun approvedRequestIsCopiedIntoANewRequest() {
        val list = openRequests()
        // Row 0 is the approved request. Its review offers none of submit, resubmit or delete.
        row(list, 0).performClick()
        val (reviewIntent, review) = startedReview()
        for (id in listOf(R.id.submitBtn, R.id.resubmitBtn, R.id.deleteBtn)) {
            assertEquals(View.GONE, review.findViewById<View>(id).visibility)
        }

        review.findViewById<View>(R.id.copyBtn).performClick()
        assertTrue(review.isFinishing)
        // Copying finishes the review with 5000 and a result intent. Handing these to the landing
        // makes it start a new review screen, which startedReview picks up next.
        assertEquals(5000, shadowOf(review).resultCode)
        shadowOf(landing).receiveResult(reviewIntent, 5000, shadowOf(review).resultIntent)

        // The copy opens as a new request with the approved one's windows.
        val (_, copy) = startedReview()
        // A null requestNo marks the copy as a new, unsaved request, which is why Submit is shown.
        assertEquals(null, copy.getAvailability().requestNo)
        assertEquals(View.VISIBLE, copy.findViewById<View>(R.id.submitBtn).visibility)
        // The copied base window keeps its 480-minute duration.
        assertEquals(480, copy.getAvailability().rotations[0].rangeData[0][1][0].duration)
    }

    /**
     * Taps the add-window button, checks that the screen started for a result is the window
     * editor, and builds it. It returns the intent as well, so the caller can give the editor's
     * result back to the review screen.
     */
    private fun openBaseWindow(review: ESSReviewAvailabilityActivity): Pair<Intent, ESSAddEditAvailabilityWindow> {
        review.findViewById<View>(R.id.baseAvAddBtn).performClick()
        val started = shadowOf(review).nextStartedActivityForResult
        assertEquals(ESSAddEditAvailabilityWindow::class.java.name, started.intent.component!!.className)
        return started.intent to Robolectric.buildActivity(ESSAddEditAvailabilityWindow::class.java, started.intent).setup().get()
    }

    /**
     * Waits until the landing has attached the availability fragment and its view, because
     * selecting the navigation item does not show it at once. Tab index 1 is the requests tab, and
     * its list gets an adapter only after the requests have loaded.
     */
    private fun openRequests(): RecyclerView {
        landing = startLanding()
        landing.selectNavigation(R.id.navigation_availability)
        waitFor("the availability screen") {
            (landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as? AvailabilityMainFragment)?.view != null
        }
        main = landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as AvailabilityMainFragment
        main.requireView().findViewById<TabLayout>(ViewIds.tabs).getTabAt(1)!!.select()
        waitFor("the requests list") { list().adapter != null }
        return list()
    }

    /**
     * Looked up again on every call instead of being kept, so waitFor conditions read whatever
     * view the requests fragment holds at that moment.
     */
    private fun list(): RecyclerView {
        val requests = main.childFragmentManager.fragments.first { it is AvailabilityRequestsFragment }
        return requests.requireView().findViewById(ViewIds.requestsRecycler)
    }

    /**
     * Robolectric does not lay out views on its own, so the list is measured and laid out at
     * 1080x1920 first. Without that, findViewHolderForAdapterPosition returns null and the !!
     * throws. The position must fall within the rows that fit in that area.
     */
    private fun row(list: RecyclerView, position: Int): View {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Takes the review screen the landing started for a result and builds it from that intent. The
     * intent is returned too, so a later receiveResult on the landing matches it.
     */
    private fun startedReview(): Pair<Intent, ESSReviewAvailabilityActivity> {
        val started = startedFrom(landing, ESSReviewAvailabilityActivity::class.java)
        return started to Robolectric.buildActivity(ESSReviewAvailabilityActivity::class.java, started).setup().get()
    }

    /** The message of the latest popup; null while that is another dialog (the progress). */
    private fun dialogMessage(): String? =
        ShadowDialog.getLatestDialog().findViewById<TextView>(ViewIds.messageTV)?.text?.toString()

    /** OK on the answer popup closes the review with [code], which goes back to the requests tab. */
    private fun closeDialogAndReturn(review: ESSReviewAvailabilityActivity, reviewIntent: Intent, code: Int) {
        // Taps OK on the answer popup.
        ShadowDialog.getLatestDialog().findViewById<View>(ViewIds.buttonRight).performClick()
        // The popup's dismiss listener closes the screen once the dismissal is handled.
        waitFor("the review closed") { review.isFinishing }
        assertEquals(code, shadowOf(review).resultCode)
        // Passing the code back to the landing makes its requests tab reload.
        shadowOf(landing).receiveResult(reviewIntent, code, null)
    }

    /**
     * Returns every stored row with that request number; the list is empty once the request is
     * deleted.
     */
    private fun rowsOf(requestNo: Int): List<JsonObject> =
        server.data().getAsJsonObject("availability").getAsJsonArray("rows")
            .map { it.asJsonObject }.filter { it["requestNo"].asInt == requestNo }

    /** The next screen [landing] started for a result of that class. Screens the landing opened before (the home
     *  screen's location check) are closed without a result, as the user leaves them, so that the landing's
     *  fragments get their own results afterwards. */
    private fun startedFrom(landing: ESSLandingActivity, screen: Class<*>): Intent {
        // nextStartedActivityForResult removes each intent as it is read. Each screen other than
        // the wanted one is answered with RESULT_CANCELED so the landing does not stay waiting on
        // it.
        var started = shadowOf(landing).nextStartedActivityForResult
        while (started != null && started.intent.component?.className != screen.name) {
            shadowOf(landing).receiveResult(started.intent, android.app.Activity.RESULT_CANCELED, null)
            started = shadowOf(landing).nextStartedActivityForResult
        }
        // If the queue runs out before a match, started is null and this assertion fails before
        // the !! below is reached.
        assertEquals(screen.name, started?.intent?.component?.className)
        return started!!.intent
    }
}
