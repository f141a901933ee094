/*
 * Drives the weekly timecard screen of the landing activity under Robolectric against the test
 * server. Tests seed punches, notes or audits into the server's JSON before opening, then check
 * the screen and what the server records after an action. openTimecard starts the landing, cancels
 * the location screen that home launches first, selects the timecard item and waits until the
 * pager, the unit map request and the progress dialog are settled. rows, laidOut and texts read
 * lists by measuring and laying out each RecyclerView at a fixed size, so its rows exist as child
 * views. Signing, adding a punch and reviewing audits are followed through their dialogs before
 * the server's data is checked.
 */
package app.timecard.ui

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.calendar.ui.DatePatterns
import app.datepicker.DatePickerDialog
import app.datepicker.TimePickerDialog2
import app.dialog.TimedDialog
import app.ui.ids.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.valmeza.android.rws.ess.home.ESSLocationActivity
import com.valmeza.android.rws.ess.timecard.ESSTcAddPunchActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import requesttype.dialog.RequestTypeDialog
import standin.StandInTest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import app.dialog.ViewIds as DialogIds

/** The weekly timecard, opened from the bar: punches of the week, moving between weeks, signing, legend, notes. */
@RunWith(RobolectricTestRunner::class)
class TimecardFragmentTest : StandInTest() {

    /**
     * Computed once per test instance, so every use within a test refers to the same week start.
     */
    private val weekStart: Date = DateUtils.startOfWeek(Date())
    /**
     * yyyyMMdd in a US locale keeps the digits ASCII, so the key can be turned into an Int or
     * Long.
     */
    private val key = SimpleDateFormat("yyyyMMdd", Locale.US)

    @Test
    fun weekShowsThePunchesHeldForIt() {
        // Punches are added before opening because the week is read when the screen loads.
        punch(weekStart, 1, "090000")
        punch(weekStart, 2, "170000")

        val timecard = openTimecard()

        // The request path carries person 1001, the week start as yyyyMMdd and a trailing true.
        assertTrue(server.calls().contains("GET /RWS/controller/rta/mobile/associate/timecard/advanced/1001/${key.format(weekStart)}/true.json"))
        assertEquals(
            timecard.getString(R.string.R_1000000002102) + " " + DateUtils.formatDate(weekStart, DatePatterns.ACCESSOR.slashDayMonthYear),
            text(timecard, ViewIds.weekHeaderTv)
        )
        // One row per punch, in order: the name shown for transaction type 1, then the one for
        // type 2.
        assertEquals(listOf(timecard.getString(R.string.R_1000000002469), timecard.getString(R.string.R_1000000002307)), rows(timecard))
    }

    @Test
    fun arrowsLoadThePreviousAndNextWeek() {
        val previous = Calendar.getInstance().apply { time = weekStart; add(Calendar.DATE, -7) }.time
        val punches = server.data().getAsJsonObject("timecard").getAsJsonArray("punches")
        // Empties this week so the screen shows its error text and the only punch lies in the
        // previous week.
        while (punches.size() > 0) punches.remove(0)
        punch(previous, 1, "080000")
        val timecard = openTimecard()
        assertEquals(timecard.getString(R.string.R_1000000002436), text(timecard, ViewIds.timecardErrorTv))

        timecard.requireView().findViewById<View>(ViewIds.arrowLeftNav).performClick()
        waitFor("the previous week") { rows(timecard).isNotEmpty() }
        assertEquals(
            timecard.getString(R.string.R_1000000002102) + " " + DateUtils.formatDate(previous, DatePatterns.ACCESSOR.slashDayMonthYear),
            text(timecard, ViewIds.weekHeaderTv)
        )
        assertEquals(listOf(timecard.getString(R.string.R_1000000002469)), rows(timecard))

        timecard.requireView().findViewById<View>(ViewIds.arrowRightNav).performClick()
        // Passes once this week is empty again and its request has been made twice, once on
        // opening and once on coming back.
        waitFor("this week again") { rows(timecard).isEmpty() && server.calls().count { it.contains("/advanced/1001/${key.format(weekStart)}/") } == 2 }
    }

    @Test
    fun allCellShowsTheWholeWeekAfterADay() {
        // The day after weekStart, which gets only the type 2 punch.
        val nextDay = Calendar.getInstance().apply { time = weekStart; add(Calendar.DATE, 1) }.time
        punch(weekStart, 1, "090000")
        punch(nextDay, 2, "170000")
        val timecard = openTimecard()
        val calendar = timecard.requireView().findViewById<View>(ViewIds.essTimeCardCalendarView)
        val screen = timecard.requireView()
        val tabs = screen.findViewById<View>(ViewIds.timecardTabLayout)
        // Checks the tab bar has a height and its bottom lies within the screen, both measured in
        // window coordinates.
        assertTrue("the tabs are on the screen", tabs.height > 0 && top(tabs) + tabs.height <= top(screen) + screen.height)

        // Tapping the day narrows the list to that day, which holds only the type 2 punch.
        dayCell(calendar, nextDay).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf(timecard.getString(R.string.R_1000000002307)), rows(timecard))

        // Tapping this frame brings back the whole week, so both punches show again.
        calendar.findViewById<View>(ViewIds.flDayFrame).performClick()
        waitFor("the whole week") { rows(timecard).size == 2 }
    }

    @Test
    fun signingTheWeekKeepsItSigned() {
        val timecard = openTimecard()
        assertEquals(timecard.getString(R.string.tc_not_signed), text(timecard, ViewIds.signTimecardMsgTv))

        timecard.requireView().findViewById<View>(ViewIds.signTimecardActionTv).performClick()
        // The cast fails the test if the latest dialog is of any other type.
        val dialog = ShadowDialog.getLatestDialog() as TimecardSignDialog
        dialog.findViewById<View>(ViewIds.tvButtonPositive).performClick()
        waitFor("the signed banner") { text(timecard, ViewIds.signTimecardMsgTv) == timecard.getString(R.string.tc_signed) }

        val signed = server.data().getAsJsonObject("timecard").getAsJsonArray("signedWeeks").map { it.asJsonObject }
        // The server records the signed week as the week start in yyyyMMdd form, as an Int.
        assertEquals(listOf(key.format(weekStart).toInt()), signed.map { it["weekStartDate"].asInt })
        assertEquals(View.GONE, timecard.requireView().findViewById<View>(ViewIds.signTimecardActionTv).visibility)

        // The sign-off history names the signer.
        timecard.requireView().findViewById<View>(ViewIds.weekHeaderTv).performClick()
        // The expected name is the displayName of the first associate in the server's data.
        val signer = server.data().getAsJsonArray("associates")[0].asJsonObject["displayName"].asString
        assertTrue((ShadowDialog.getLatestDialog() as TimedDialog).message.toString().contains(signer))
    }

    @Test
    fun legendListsTheIcons() {
        val timecard = openTimecard()
        val toolbar = timecard.requireView().findViewById<androidx.appcompat.widget.Toolbar>(ViewIds.toolbar)

        // Runs the menu item as if it had been chosen from the toolbar.
        toolbar.menu.performIdentifierAction(R.id.action_legend, 0)

        val legend = ShadowDialog.getLatestDialog() as app.ui.common.LegendDialog
        assertTrue(legend.isShowing)
        // The legend holds 11 items.
        assertEquals(11, legend.legendItems.size)
    }

    @Test
    fun notesTabShowsTheNotesOfTheWeek() {
        val note = JsonObject().apply {
            addProperty("personId", 1001)
            // dateSkey is the yyyyMMdd number and lastEditTime appends hhmmss, so 180000 is
            // 18:00:00 that day.
            addProperty("dateSkey", key.format(weekStart).toInt())
            addProperty("noteType", "D")
            addProperty("noteValue", "Opened the store.")
            addProperty("lastEditUserId", "anna.berg")
            addProperty("lastEditTime", (key.format(weekStart) + "180000").toLong())
            add("auditDetails", com.google.gson.JsonArray())
        }
        server.data().getAsJsonObject("timecard").getAsJsonArray("notes").add(note)
        val timecard = openTimecard()
        val pager = timecard.requireView().findViewById<ViewPager>(ViewIds.timecardViewPager)
        val titles = (0 until pager.adapter!!.count).map { pager.adapter!!.getPageTitle(it).toString() }

        // The page is found by its title rather than by a fixed index.
        pager.currentItem = titles.indexOf(timecard.getString(R.string.R_1000000002416))
        shadowOf(Looper.getMainLooper()).idle()

        val notes = timecard.pageFragments.first { it is TimecardNotesFragment } as TimecardNotesFragment
        val list = findList(notes.requireView())!!
        // Flattens the texts of all laid-out note rows and looks for the note's value.
        assertTrue(laidOut(list).flatMap { texts(it) }.contains("Opened the store."))
    }

    @Test
    fun theActionsKeepTheirWeekWhenTheLandingIsRecreated() {
        val timecard = openTimecard()
        // Opens the actions fragment for the week shown.
        timecard.requireView().findViewById<View>(ViewIds.tcActionsLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // recreate destroys and rebuilds the landing; the restored actions fragment must still
        // carry the week start as yyyyMMdd.
        val landing = landingController.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        val actions = landing.supportFragmentManager.fragments.first { it is TimecardActionsFragment } as TimecardActionsFragment
        assertEquals(key.format(weekStart), actions.weekStartDate)
    }

    @Test
    fun addedPunchShowsOnTheWeek() {
        val timecard = openTimecard()
        timecard.requireView().findViewById<View>(ViewIds.tcActionsLayout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val actions = timecard.parentFragmentManager.fragments.first { it is TimecardActionsFragment } as TimecardActionsFragment
        actions.requireView().findViewById<View>(ViewIds.tvAddPunch).performClick()
        val landing = timecard.requireActivity()
        // Pulls started activities one by one until the add-punch screen; the sequence ends at
        // null, and first then throws if it was never started.
        val started = generateSequence { shadowOf(landing).nextStartedActivityForResult }
            .first { it.intent.component!!.className == ESSTcAddPunchActivity::class.java.name }
        // The add-punch screen receives the week start as yyyyMMdd in WEEK_START_DATE.
        assertEquals(key.format(weekStart), started.intent.getStringExtra("WEEK_START_DATE"))
        val addScreen = Robolectric.buildActivity(ESSTcAddPunchActivity::class.java, started.intent).setup()
        // Opens the transaction type picker so the recreation below happens while it is showing.
        addScreen.get().findViewById<View>(ViewIds.tcPunchTransactionEdt).performClick()
        // Re-created (rotation), the screen closes the picker, whose caller is gone.
        val add = addScreen.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(add.supportFragmentManager.fragments.none { it is RequestTypeDialog<*> })
        // After recreation the transaction type field is empty again and shows its hint.
        assertEquals(add.getString(R.string.R_1000000002488),
            add.findViewById<TextInputLayout>(ViewIds.tcPunchTransactionTypeInputLayout).hint.toString())

        // Clock in, today now, for a reason.
        add.findViewById<View>(ViewIds.tcPunchTransactionEdt).performClick()
        pick(add, add.getString(R.string.R_1000000002469), R.id.tvRequestTypeNext)
        // The date and time pickers are confirmed as they open, with their preset values.
        dialogOf<DatePickerDialog>().findViewById<View>(R.id.ok_tv).performClick()
        dialogOf<TimePickerDialog2>().findViewById<View>(R.id.ok_tv_time).performClick()
        add.findViewById<View>(ViewIds.tcPunchReasonEdt).performClick()
        pick(add, "Forgot to punch", R.id.saveDetailsBtn)
        add.findViewById<View>(ViewIds.tcPunchSubmitTv).performClick()
        // The submit's outcome arrives as a TimedDialog once the server answers.
        waitFor("the server's answer") { ShadowDialog.getLatestDialog() is TimedDialog }
        ShadowDialog.getLatestDialog().findViewById<View>(DialogIds.buttonRight).performClick()
        assertTrue(add.isFinishing)

        // The result is handed back to the landing by hand, with the add screen's result code and
        // intent.
        shadowOf(landing).receiveResult(started.intent, shadowOf(add).resultCode, shadowOf(add).resultIntent)
        waitFor("the week with the punch") { rows(timecard) == listOf(timecard.getString(R.string.R_1000000002469)) }
    }

    @Test
    fun auditRowsAreApprovedAndDisapprovedOneByOne() {
        val day = key.format(weekStart)
        // One audit for this week with two details, types 1 and 2, both unreviewed (empty
        // eeReviewStatus); ${day}103000 builds a yyyyMMddHHmmss number.
        server.data().getAsJsonObject("timecard").getAsJsonArray("audits").add(JsonParser.parseString("""
            {"personId": 1001, "weekStartDate": $day, "timeCardId": 7, "auditTime": ${day}103000, "auditUser": "mgr.store100",
             "auditUserName": "Store Manager", "auditUserProfileId": "STORE_MANAGER", "auditId": 7, "auditSource": "W", "tcStartDate": $day,
             "auditDetails": [
               {"auditId": 7, "seqNo": 1, "changeType": "A", "actionType": "A", "startTypeN": "1", "adjStartTimeN": ${day}080000, "eeReviewStatus": ""},
               {"auditId": 7, "seqNo": 2, "changeType": "A", "actionType": "A", "startTypeN": "2", "adjStartTimeN": ${day}160000, "eeReviewStatus": ""}]}"""))
        val timecard = openTimecard()
        val pager = timecard.requireView().findViewById<ViewPager>(ViewIds.timecardViewPager)
        // Selects the audits page by title; first throws if no page has it.
        pager.currentItem = (0 until pager.adapter!!.count).first { pager.adapter!!.getPageTitle(it) == timecard.getString(R.string.R_1000000002414) }
        shadowOf(Looper.getMainLooper()).idle()
        val audits = timecard.pageFragments.first { it is AuditActionListener } as AuditActionListener

        // All checked and unchecked again: approve finds nothing selected.
        val all = audits.requireView().findViewById<CheckBox>(ViewIds.auditStatusAllCheckBox)
        all.performClick()
        // Two clicks check all rows and uncheck them again, leaving nothing selected.
        all.performClick()
        audits.requireView().findViewById<View>(ViewIds.tvApproveAudit).performClick()
        // The message shown when approve finds no selected row.
        assertEquals(timecard.getString(R.string.R_1000000002477), dialogOf<TimedDialog>().message)
        dialogOf<TimedDialog>().findViewById<View>(DialogIds.buttonRight).performClick()

        // Row 0 is approved, then row 1 is disapproved, each with its own server request.
        review(audits, 0, ViewIds.tvApproveAudit)
        review(audits, 1, ViewIds.tvDisapproveAudit)

        val details = server.data().getAsJsonObject("timecard").getAsJsonArray("audits").last().asJsonObject["auditDetails"].asJsonArray
        // The server stores the review status of each detail in array order: A for the approved
        // row, D for the disapproved one.
        assertEquals(listOf("A", "D"), details.map { it.asJsonObject["eeReviewStatus"].asString })
    }

    /** Checks one audit row, taps approve or disapprove, confirms and closes the answer. */
    private fun review(audits: AuditActionListener, row: Int, button: Int) {
        // Rows are laid out first so the row at index row exists as a child view.
        val list = audits.requireView().findViewById<RecyclerView>(ViewIds.tcAuditRecyclerView)
        laidOut(list)[row].findViewById<CheckBox>(ViewIds.auditCheckBox).performClick()
        audits.requireView().findViewById<View>(button).performClick()
        // Disapprove asks for one more confirmation before it sends.
        if (button == ViewIds.tvDisapproveAudit) dialogOf<TimedDialog>().findViewById<View>(DialogIds.buttonRight).performClick()
        // Waits for the server's reply dialog with the reviewed message before closing it.
        waitFor("the server's answer") { (ShadowDialog.getLatestDialog() as? TimedDialog)?.message == "Audits reviewed." }
        ShadowDialog.getLatestDialog().findViewById<View>(DialogIds.buttonRight).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * reified lets the is check see the requested dialog type; the wait also requires the dialog
     * to be showing.
     */
    private inline fun <reified T> dialogOf(): T {
        waitFor("a ${T::class.java.simpleName}") { ShadowDialog.getLatestDialog() is T && ShadowDialog.getLatestDialog().isShowing }
        return ShadowDialog.getLatestDialog() as T
    }

    /** Taps the row of a list picker (RequestTypeDialog) that reads [text], then its [confirm] button. */
    private fun pick(activity: androidx.fragment.app.FragmentActivity, text: String, confirm: Int) {
        shadowOf(Looper.getMainLooper()).idle()
        // The picker added most recently, in case more than one is held by the fragment manager.
        val picker = activity.supportFragmentManager.fragments.last { it is RequestTypeDialog<*> }.requireView()
        // Taps the first laid-out row whose texts include the given text.
        laidOut(picker.findViewById(R.id.requestTypeRecyclerView)).first { texts(it).contains(text) }.performClick()
        picker.findViewById<View>(confirm).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The day cell of the calendar strip that shows [day]. */
    private fun dayCell(calendar: View, day: Date): View {
        // Day of month without padding, e.g. "7"; single fails if no cell or more than one cell
        // shows that number.
        val number = SimpleDateFormat("d", Locale.US).format(day)
        return descendants(calendar).single { it.id == ViewIds.tvDayText && (it as TextView).text == number }.parent as View
    }

    /**
     * Vertical position of the view in window coordinates.
     */
    private fun top(view: View): Int = IntArray(2).also { view.getLocationInWindow(it) }[1]

    /**
     * Depth-first list of the view and all its descendants, hidden ones included.
     */
    private fun descendants(view: View): List<View> = listOf(view) +
        if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { descendants(view.getChildAt(it)) } else emptyList()

    private fun openTimecard(): TimecardFragment {
        val landing: ESSLandingActivity = startLanding()
        // Home asks for the position first; the associate closes that screen.
        val locating = shadowOf(landing).nextStartedActivityForResult
        assertEquals(ESSLocationActivity::class.java.name, locating.intent.component!!.className)
        // Cancelling that screen lets home go on without a position.
        shadowOf(landing).receiveResult(locating.intent, Activity.RESULT_CANCELED, null)
        landing.selectNavigation(R.id.navigation_time_card)
        shadowOf(Looper.getMainLooper()).idle()
        val timecard = landing.supportFragmentManager.fragments.first { it is TimecardFragment } as TimecardFragment
        // Open is settled when the pager adapter exists, the unit map request has been made and no
        // progress dialog remains.
        waitFor("the week's tabs") { timecard.pagerAdapter != null && server.calls().any { it.contains("getUnitIdNameMap") } && timecard.progressDialog == null }
        shadowOf(Looper.getMainLooper()).idle()
        return timecard
    }

    /** Adds a punch of the signed-in associate (1001) to the stand-in's data: type on day at hhmmss. */
    private fun punch(day: Date, type: Int, time: String) {
        val data = server.data().getAsJsonObject("timecard")
        // Takes nextPunchId and stores the next one back, so each added punch gets a new id.
        val id = data["nextPunchId"].asInt
        data.addProperty("nextPunchId", id + 1)
        data.getAsJsonArray("punches").add(JsonObject().apply {
            addProperty("punchId", id)
            addProperty("personId", 1001)
            addProperty("transactionType", type)
            addProperty("punchDate", key.format(day).toInt())
            // actualTime joins the day and time, e.g. the day's yyyyMMdd followed by 090000 for
            // 09:00:00.
            addProperty("actualTime", (key.format(day) + time).toLong())
            addProperty("unitId", "S100")
            addProperty("deptId", "D10")
            addProperty("reasonCode", "")
            addProperty("activityCode", "")
            addProperty("source", "timecard")
            addProperty("deviceId", "")
        })
    }

    private fun text(timecard: TimecardFragment, id: Int) =
        timecard.requireView().findViewById<TextView>(id).text.toString()

    /** The punch rows the first tab shows, by their transaction name. */
    private fun rows(timecard: TimecardFragment): List<String> {
        // Returns empty when the first page is not a TimecardTabFragment or its view does not
        // exist yet.
        val list = (timecard.pageFragments.firstOrNull() as? TimecardTabFragment)?.view
            ?.findViewById<RecyclerView>(ViewIds.timecardRecyclerView) ?: return emptyList()
        // A hidden list, as when the week shows its error text, counts as no rows.
        if (list.visibility != View.VISIBLE) return emptyList()
        return laidOut(list).map { it.findViewById<TextView>(ViewIds.tcShiftDesc).text.toString() }
    }

    /** The rows of a list, laid out as on a screen. */
    private fun laidOut(list: RecyclerView): List<View> {
        // Measures at 1080 pixels wide and at most 4000 high; rows beyond that height are not
        // created as children.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Depth-first search for the first RecyclerView, or null if the tree has none.
     */
    private fun findList(view: View): RecyclerView? = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findList(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    /**
     * Unlike the first file's texts, this one includes TextViews inside hidden views.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
