/*
 * Tests the Add tab of the request hub from form to list. openAddTab starts the landing, goes to
 * the request item, waits for the hub and its reason codes, then switches to tab 1. Each form step
 * raises a dialog in turn. The dialog helper waits until the latest dialog is showing and has the
 * expected type, so the tests click through date, reason, due-by date and note in the order the
 * form asks. After submitting, the tests find the new request in the server data under id 5004 and
 * check that it is listed and, for a full day, taken from the balance.
 */
package app.mobile.core.feature.ess.request

import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.datepicker.DatePickerDialog
import app.datepicker.TimePickerDialog2
import app.dialog.TimedDialog
import app.ess.request.ui.ReasonCodePickerDialog
import app.ess.request.ui.hubOf
import app.ess.request.ui.requestRows
import app.ess.request.ui.rowsOf
import app.ess.request.ui.selectTab
import app.popup.note.NotePopupDialog2
import com.google.gson.JsonObject
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.valmeza.android.rws.ess.request.ESSConflictsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import standin.StandInTest

/** The Add tab of the request hub: a full day off and a partial day off, from the form to the list and the balance. */
@RunWith(RobolectricTestRunner::class)
class AddDayOffFragmentTest : StandInTest() {


    /**
     * Both fields are set by openAddTab, so every test must call it first, or reading them throws.
     */
    private lateinit var hub: View
    private lateinit var landing: ESSLandingActivity

    private fun openAddTab() {
        // The date pickers' step arrows show with the product feature SHOW_DEV_FEATURES.
        server.data().getAsJsonObject("productFeatures").addProperty("SHOW_DEV_FEATURES", "Y")
        landing = startLanding()
        landing.selectNavigation(R.id.navigation_request)
        waitFor("the request hub") { hubOf(landing) != null }
        hub = hubOf(landing)!!
        // Waiting for both the context call and an adapter makes sure the reason codes are loaded
        // before a reason is picked.
        waitFor("the reason codes") { server.calls().any { it.contains("essleaverequestcontext") } &&
            hub.findViewById<RecyclerView>(R.id.requestRecyclerView).adapter != null }
        selectTab(hub, 1)
        waitFor("the add tab") { hub.findViewById<View>(R.id.tvSubmitReqForApproval) != null }
    }

    /**
     * The reified T lets the check test "is T" at runtime. Also requiring isShowing skips an
     * earlier dialog of the same type that is already closed.
     */
    private inline fun <reified T> dialog(): T {
        waitFor("a ${T::class.java.simpleName}") { ShadowDialog.getLatestDialog() is T && ShadowDialog.getLatestDialog().isShowing }
        return ShadowDialog.getLatestDialog() as T
    }

    private fun pickReason(description: String): String {
        val picker = dialog<ReasonCodePickerDialog>()
        // rowsOf lays the picker's list out first. first throws if no row shows the description.
        val row = rowsOf(picker.findViewById(R.id.requestTypeRecyclerView))
            .first { it.findViewById<TextView>(R.id.requestTypeTv).text == description }
        // The balance is read from the row before the click, so callers can check it, e.g. "10.0
        // Days" for Vacation.
        val balance = row.findViewById<TextView>(R.id.availBalanceTv).text.toString()
        row.performClick()
        picker.findViewById<View>(R.id.tvButtonPositive).performClick()
        return balance
    }

    private fun writeNote(note: String) {
        val popup = dialog<NotePopupDialog2>()
        popup.findViewById<EditText>(R.id.etNote).setText(note)
        popup.findViewById<View>(R.id.tvButtonPositive).performClick()
    }

    private fun submittedMessage(): TimedDialog {
        hub.findViewById<View>(R.id.tvSubmitReqForApproval).performClick()
        // The answer dialog appears only after the submit has gone to the server, so the test
        // waits for it instead of reading it at once.
        waitFor("the server's answer") { ShadowDialog.getLatestDialog() is TimedDialog }
        return ShadowDialog.getLatestDialog() as TimedDialog
    }

    /**
     * The new request is expected under leaveReqId 5004. single fails if that id is missing or
     * appears twice.
     */
    private fun added(): JsonObject = server.data().getAsJsonObject("leaveRequests").getAsJsonArray("requests")
        .map { it.asJsonObject }.single { it["leaveReqId"].asInt == 5004 }

    @Test
    fun fullDayOffIsSentListedAndTakenFromTheBalance() {
        openAddTab()
        // A full day is the default mode: the switch starts checked and the hours label is shown.
        assertTrue(hub.findViewById<CheckBox>(R.id.switchRequestBtn).isChecked)
        assertEquals(context.getString(R.string.essHours), hub.findViewById<TextView>(R.id.holidayHoursTv).text)

        // Start a month ahead, end the day after; reason, due by (the start) and a note follow as the form asks.
        hub.findViewById<View>(R.id.etStartDate).performClick()
        val start = dialog<DatePickerDialog>()
        start.findViewById<View>(R.id.incrementMonth).performClick()
        start.findViewById<View>(R.id.ok_tv).performClick()
        val end = dialog<DatePickerDialog>()
        // OK on the start picker opens a second, separate picker for the end date.
        assertTrue(end !== start)
        end.findViewById<View>(R.id.incrementDay).performClick()
        end.findViewById<View>(R.id.ok_tv).performClick()
        assertEquals("10.0 Days", pickReason("Vacation"))
        // This third picker is the due-by date. Accepting its default makes it equal to the start
        // date, which the stored row is checked for below.
        dialog<DatePickerDialog>().findViewById<View>(R.id.ok_tv).performClick()
        writeNote("Moving house")
        // The start is one month ahead and the end one day after it, so the count text must hold
        // ": 2 ".
        waitFor("the requested days") { hub.findViewById<TextView>(R.id.requestedDaysTv).text.contains(": 2 ") }
        val startText = hub.findViewById<RfxEditText>(R.id.etStartDate).text.toString()
        val endText = hub.findViewById<RfxEditText>(R.id.endDateEdt).text.toString()

        val answer = submittedMessage()
        assertEquals("Day off request submitted for approval.", answer.message)
        val row = added()
        assertEquals("D", row["availCd"].asString)
        assertEquals("VAC", row["reasonCd"].asString)
        assertEquals("R", row["reqStatusCd"].asString)
        assertEquals("Moving house", row["empComment"].asString)
        assertEquals(row["effDateSkey"].asInt, row["dueByDateSkey"].asInt)

        // OK goes back to my requests, which lists it; the balance tab counts its two days.
        answer.findViewById<View>(R.id.buttonRight).performClick()
        // The list holds two seeded rows, so a size of three means the new request is listed.
        waitFor("the new row") { requestRows(hub).size == 3 }
        assertTrue(requestRows(hub).contains("$startText - $endText|Vacation"))
        selectTab(hub, 2)
        waitFor("the balances") { balance(hub, "Vacation (days)") != null }
        // Vacation showed 10.0 days in the picker. Taking away the two requested days leaves 8.
        assertEquals("8", balance(hub, "Vacation (days)"))
    }

    @Test
    fun partialDayOffIsSentWithItsTimesAndListed() {
        openAddTab()
        // Clicking the switch unchecks it and turns on partial-day mode, which shows the partial
        // layout.
        hub.findViewById<CheckBox>(R.id.switchRequestBtn).performClick()
        assertEquals(View.VISIBLE, hub.findViewById<View>(R.id.partialDayOffLayout).visibility)

        hub.findViewById<View>(R.id.partialStartDateEdt).performClick()
        val date = dialog<DatePickerDialog>()
        date.findViewById<View>(R.id.incrementMonth).performClick()
        date.findViewById<View>(R.id.ok_tv).performClick()
        // Two time pickers follow the date, one for the start and one for the end, and both keep
        // their defaults. The stored row must still have its start before its end.
        dialog<TimePickerDialog2>().findViewById<View>(R.id.ok_tv_time).performClick()
        dialog<TimePickerDialog2>().findViewById<View>(R.id.ok_tv_time).performClick()
        // In partial mode the count label changes to the partial-day text instead of a day count.
        assertTrue(hub.findViewById<TextView>(R.id.requestedDaysTv).text.startsWith(context.getString(R.string.R_1000000002403)))
        pickReason("Personal Time")
        dialog<DatePickerDialog>().findViewById<View>(R.id.ok_tv).performClick()
        writeNote("School play")
        val dateText = hub.findViewById<RfxEditText>(R.id.partialStartDateEdt).text.toString()

        val answer = submittedMessage()
        assertEquals("Time off request submitted for approval.", answer.message)
        val row = added()
        assertEquals("T", row["availCd"].asString)
        assertEquals("PERS", row["reasonCd"].asString)
        assertEquals("School play", row["empComment"].asString)
        assertTrue(row["startTime"].asInt < row["endTime"].asInt)

        answer.findViewById<View>(R.id.buttonRight).performClick()
        waitFor("the new row") { requestRows(hub).size == 3 }
        // A partial row puts times after its date, so the row is matched by its date plus a space
        // and its reason. On failure, the message lists all rows.
        assertTrue(requestRows(hub).toString(), requestRows(hub).any { it.startsWith("$dateText ") && it.endsWith("|Personal Time") })
    }

    @Test
    fun aDayOffOnAShiftShowsTheShiftAsAConflict() {
        openAddTab()
        // Anna works yesterday, today and tomorrow (schedule seed, in the store's days): a day off today clashes with one.
        hub.findViewById<View>(R.id.etStartDate).performClick()
        // Accepting both the start and end pickers without moving them keeps the day off on today,
        // where a seeded shift falls.
        dialog<DatePickerDialog>().findViewById<View>(R.id.ok_tv).performClick()
        dialog<DatePickerDialog>().findViewById<View>(R.id.ok_tv).performClick()
        pickReason("Vacation")
        dialog<DatePickerDialog>().findViewById<View>(R.id.ok_tv).performClick()
        writeNote("Dentist")
        waitFor("the conflicts link") { hub.findViewById<View>(R.id.shiftConflictsTv).visibility == View.VISIBLE }

        hub.findViewById<View>(R.id.shiftConflictsTv).performClick()
        val started = shadowOf(landing).nextStartedActivity
        // The conflicts screen is built from the intent that the link started.
        val conflicts = Robolectric.buildActivity(ESSConflictsActivity::class.java, started).setup().get()
        val rows = conflicts.findViewById<LinearLayout>(R.id.conflictsListLayout)
        assertEquals(1, rows.childCount)
        val day = hub.findViewById<RfxEditText>(R.id.etStartDate).text.toString()
        // The single conflict line must start with the start date followed by two spaces.
        assertTrue((rows.getChildAt(0) as TextView).text.toString(), (rows.getChildAt(0) as TextView).text.startsWith("$day  "))

        // Back from the conflicts screen, the form keeps what was entered.
        landingController.pause().stop().start().resume()
        assertEquals("Vacation", hub.findViewById<RfxEditText>(R.id.dayOffTypeEdt).text.toString())
        assertEquals("Dentist", hub.findViewById<RfxEditText>(R.id.noteToManagerEdt).text.toString())
    }

    /**
     * Returns null until a row of that type is bound, which is what the balance waitFor above
     * waits on.
     */
    private fun balance(hub: View, type: String): String? =
        rowsOf(hub.findViewById(R.id.rviewAccural)).firstOrNull { it.findViewById<TextView>(R.id.accrualType).text == type }
            ?.findViewById<TextView>(R.id.accrualBalance)?.text?.toString()
}
