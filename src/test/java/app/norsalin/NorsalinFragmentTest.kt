/*
 * Walks the landing's shift trade board through its three tabs. Tab 0 is a NorsalinCoverFragment2
 * with others' open requests, tab 1 is a NorsalinCoverFragment with the user's shifts, and tab 2
 * lists the user's requests. Tests open the board, select a tab with tab(), and move the page's
 * week forward with showWeekOf until a seeded shift's day is shown. They then find rows by their
 * visible text. openDetails saves the intent that returnFrom later uses to hand back a details
 * screen's result, so the two must be called in that order. The server's tradeBoard and schedule
 * data supply the expected values and show every write, and closeAnswer checks and dismisses each
 * answer popup.
 */
package app.norsalin

import android.app.Dialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.dialog.TimedDialog
import app.ui.ids.ViewIds
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.reflexisui.commonControls.RUITimePicker
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.valmeza.android.rws.ess.norsalin.ESSCoverFilterActivity
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinShiftDetailsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInTest
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The shift trade board: open requests of others, my shifts, my requests and what the user does with them. */
@RunWith(RobolectricTestRunner::class)
class NorsalinFragmentTest : StandInTest() {

    /**
     * Both fields are set by openTradeBoard, which every test calls first.
     */
    private lateinit var landing: ESSLandingActivity
    private lateinit var hub: NorsalinFragment

    private fun openTradeBoard() {
        landing = startLanding()
        // The permission check comes first, so a missing permission fails here and not later
        // during navigation.
        assertTrue(landing.isNavItemAllowed(R.id.navigation_norsalin))
        landing.selectNavigation(R.id.navigation_norsalin)
        // The bar's selection commits the fragment asynchronously, so the wait polls until a
        // NorsalinFragment with a view is in the content frame.
        waitFor("the trade board") {
            (landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as? NorsalinFragment)?.view != null
        }
        hub = landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as NorsalinFragment
    }

    /** Selects a tab as the user does and returns its page once its list has loaded. */
    private fun tab(position: Int): Fragment {
        val tabs = hub.requireView().findViewById<TabLayout>(ViewIds.tabs)
        // Selects the tab only if it is not already selected.
        if (tabs.selectedTabPosition != position) tabs.getTabAt(position)!!.select()
        // hub.pages holds the pages by position. A page counts as ready once it has a view.
        waitFor("page $position") { (hub.pages[position] as? Fragment)?.view != null }
        val page = hub.pages[position] as Fragment
        waitForList(page)
        return page
    }

    private fun waitForList(page: Fragment) =
        waitFor("the list") { !server.answering() && page.requireView().findViewById<View>(R.id.loadingIndicator).visibility == View.GONE }

    /** Moves the cover page's week forward until it holds the given day (yyyyMMdd). */
    private fun showWeekOf(page: NorsalinCoverFragment2, day: String) {
        // Zero-padded yyyyMMdd keys compare as strings in date order. The loop only moves forward
        // and stops once the week's end is on or after the day, so a day in the shown week or
        // earlier causes no click.
        while (key(page.endDate) < day) {
            page.requireView().findViewById<View>(R.id.nextWeekBtn).performClick()
            waitForList(page)
        }
    }

    /**
     * The same loop for tab 1, whose page keeps its week's end in weekEnd.
     */
    private fun showWeekOf(page: NorsalinCoverFragment, day: String) {
        while (key(page.weekEnd) < day) {
            page.requireView().findViewById<View>(R.id.nextWeekBtn).performClick()
            waitForList(page)
        }
    }

    /**
     * Locale.US keeps the key's digits ASCII under any default locale, which the string
     * comparisons depend on.
     */
    private fun key(calendar: Calendar) = SimpleDateFormat("yyyyMMdd", Locale.US).format(calendar.time)

    /**
     * Works on a copy of the current time in the default zone. A negative days value goes back in
     * time.
     */
    private fun daysFromToday(days: Int) = key(Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, days) })

    /** The bound rows of a list. */
    private fun rows(page: Fragment): List<View> {
        // A 20000-pixel exact height binds every row of the list, not only those that would fit on
        // a screen.
        val list = page.requireView().findViewById<RecyclerView>(R.id.coverRV)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Hidden views and their subtrees add nothing, so a row's texts are only what the user sees,
     * in depth-first order.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Matches on a substring of any visible text and returns the first such row, or null.
     */
    private fun rowWith(page: Fragment, text: String): View? = rows(page).firstOrNull { row -> texts(row).any { it.contains(text) } }

    /**
     * Reads the live server data, so it returns null once a request has been withdrawn.
     */
    private fun request(requestNo: Int): JsonObject? = server.data().getAsJsonObject("tradeBoard").getAsJsonArray("requests")
        .map { it.asJsonObject }.firstOrNull { it["requestNo"].asInt == requestNo }

    /**
     * The notes of request 5001 are the text its row shows, so they identify the row.
     */
    private fun notes5001() = request(5001)!!["requestorNotes"].asString

    private fun shiftDate(seqNo: Int): String {
        val shift = server.data().getAsJsonObject("schedule").getAsJsonArray("shifts").map { it.asJsonObject }
            .first { it["shiftSeqNo"].asInt == seqNo }
        // A seeded shift has either a fixed date or an offset from today. For example, inDays 3
        // gives the key of the day three days after today.
        return if (shift.has("date")) shift["date"].asString else daysFromToday(shift["inDays"].asInt)
    }

    /** Opens a request row's details screen the way the row does (for a result) and returns it. */
    private fun openDetails(row: View): ESSNorsalinRequestDetailsActivity {
        // The click on the row's main layout starts the details screen for a result. Its intent
        // and request code are kept for returnFrom.
        row.findViewById<View>(ViewIds.mainRL).performClick()
        val started = shadowOf(landing).nextStartedActivityForResult
        assertEquals(ESSNorsalinRequestDetailsActivity::class.java.name, started.intent.component!!.className)
        detailsIntent = started.intent
        detailsRequestCode = started.requestCode
        // setup runs the activity through create, start and resume, so its views are ready.
        return Robolectric.buildActivity(ESSNorsalinRequestDetailsActivity::class.java, started.intent).setup().get()
    }

    private var detailsIntent: Intent? = null
    private var detailsRequestCode = 0

    /** Hands the finished details screen's result back to the screen that opened it. */
    private fun returnFrom(details: ESSNorsalinRequestDetailsActivity) {
        val result = shadowOf(details)
        // receiveResult matches the saved intent against the landing's pending request, so the
        // fragment that started the details screen gets the result.
        shadowOf(landing).receiveResult(detailsIntent!!, result.resultCode, result.resultIntent)
    }

    private fun latestDialog(): Dialog = ShadowDialog.getLatestDialog()

    /** The server's answer popup: waits for it, checks its message and closes it. */
    private fun closeAnswer(message: String) {
        waitFor("the answer popup") { ShadowDialog.getLatestDialog() is TimedDialog }
        val answer = ShadowDialog.getLatestDialog() as TimedDialog
        // Reads the message view directly and compares the full text.
        assertEquals(message, answer.findViewById<TextView>(ViewIds.messageTV).text.toString())
        // Dismissing and then idling lets the dismissal's callbacks run before the next step.
        answer.dismiss()
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    @Test
    fun coverTabListsTheOpenRequestsOfOthers() {
        openTradeBoard()
        val cover = tab(0) as NorsalinCoverFragment2
        // The week is moved forward to the date of shift 202, the week in which request 5001
        // should appear.
        showWeekOf(cover, shiftDate(202))
        waitFor("Ben's open request") { rowWith(cover, notes5001()) != null }

        val row = rowWith(cover, notes5001())!!
        // Since the user has not yet responded, the row's button shows the accept label resource.
        assertEquals(landing.getString(R.string.R_1000000002417), row.findViewById<TextView>(ViewIds.acceptBtn).text.toString())
        // My own request is not among the others' requests.
        assertNull(rowWith(cover, request(5002)!!["requestorNotes"].asString))
        assertTrue(server.calls().any { it.contains("getShiftNorsaLinFilterResultsForMob.json") })
    }

    @Test
    fun pickingUpAnAdvertisedShiftSendsTheResponse() {
        openTradeBoard()
        val cover = tab(0) as NorsalinCoverFragment2
        showWeekOf(cover, shiftDate(202))
        waitFor("the request") { rowWith(cover, notes5001()) != null }
        val details = openDetails(rowWith(cover, notes5001())!!)
        // Only the visible texts of the details layout are taken, in layout order.
        val shown = texts(details.findViewById(ViewIds.tradeReqDetailsLL))
        assertTrue(shown.contains(request(5001)!!["requestorNotes"].asString))
        // When the request was posted.
        assertTrue(shown[shown.indexOf(landing.getString(R.string.R_1000000002557)) + 1].isNotBlank())

        details.findViewById<View>(ViewIds.acceptBtn).performClick()
        // The accept click opens a note dialog, which is the latest dialog.
        val popup = latestDialog()
        popup.findViewById<EditText>(ViewIds.etNote).setText("Happy to take it.")
        popup.findViewById<View>(ViewIds.tvButtonPositive).performClick()
        // The wait is on the server data, so it ends only once the response is stored.
        waitFor("the response") { request(5001)!!.getAsJsonArray("responses").size() == 1 }
        closeAnswer("Your response is sent.")

        val response = request(5001)!!.getAsJsonArray("responses")[0].asJsonObject
        // 1001 is the person id that clockedInToday and the additional-work test also use for the
        // signed-in user.
        assertEquals(1001, response["responderId"].asInt)
        assertEquals("Happy to take it.", response["responderNotes"].asString)
        assertTrue(details.isFinishing)
        returnFrom(details)
        // After the result is handed back, the row shows the pending mark and the other button
        // label.
        val row = rowWith(cover, notes5001())!!
        assertEquals(View.VISIBLE, row.findViewById<View>(ViewIds.pendingTV).visibility)
        assertEquals(landing.getString(R.string.R_1000000002554), row.findViewById<TextView>(ViewIds.acceptBtn).text.toString())
    }

    @Test
    fun withdrawingMyRequestRemovesIt() {
        openTradeBoard()
        val mine = tab(2)
        // Tab 2 must hold exactly one row, the user's own request.
        waitFor("my request") { rows(mine).size == 1 }
        val details = openDetails(rows(mine).single())
        assertEquals(landing.getString(R.string.R_1000000002554), details.findViewById<TextView>(ViewIds.acceptBtn).text.toString())

        details.findViewById<View>(ViewIds.acceptBtn).performClick()
        // The positive button of the confirmation dialog that the withdraw click opened.
        latestDialog().findViewById<View>(ViewIds.tvButtonPositive).performClick()
        waitFor("the withdrawal") { request(5002) == null }
        closeAnswer("Your request is withdrawn.")

        // The withdrawal is a DELETE on the advertised path with the request number.
        assertTrue(server.calls().any { it.startsWith("DELETE") && it.contains("controller/ess/advertised/5002.json") })
        returnFrom(details)
        // Handing back the result reloads the list, which is then empty.
        assertTrue(rows(mine).isEmpty())
    }

    @Test
    fun withdrawingMyResponseRemovesIt() {
        // Signs in as another seed user, whose response to request 5002 appears on tab 2.
        signIn("ben.costa", "ben-pass")
        openTradeBoard()
        val mine = tab(2)
        // Anna's request, which I (Ben) responded to, beside my own request.
        waitFor("the request I responded to") { rowWith(mine, "Anna Berg") != null }
        val details = openDetails(rowWith(mine, "Anna Berg")!!)

        details.findViewById<View>(ViewIds.acceptBtn).performClick()
        latestDialog().findViewById<View>(ViewIds.tvButtonPositive).performClick()
        // The wait ends when the response list of request 5002 is empty.
        waitFor("the withdrawal") { request(5002)!!.getAsJsonArray("responses").size() == 0 }
        closeAnswer("Your response is withdrawn.")

        // A response is withdrawn by a DELETE on the response path, not the request path.
        assertTrue(server.calls().any { it.startsWith("DELETE") && it.contains("controller/ess/advertised/response/5002.json") })
        returnFrom(details)
        val row = rowWith(mine, "Anna Berg")!!
        // With the response withdrawn, the row offers the accept label again.
        assertEquals(landing.getString(R.string.R_1000000002417), row.findViewById<TextView>(ViewIds.acceptBtn).text.toString())
    }

    @Test
    fun editingMyResponseNoteKeepsIt() {
        signIn("ben.costa", "ben-pass")
        openTradeBoard()
        val mine = tab(2)
        waitFor("the request I responded to") { rowWith(mine, "Anna Berg") != null }
        val details = openDetails(rowWith(mine, "Anna Berg")!!)

        details.findViewById<View>(ViewIds.editNotesBtn).performClick()
        val popup = latestDialog()
        // The note contains quotes and a colon, so the test checks that they survive the round
        // trip unchanged.
        popup.findViewById<EditText>(ViewIds.etNote).setText("I can work it, from ten: \"late start\".")
        popup.findViewById<View>(ViewIds.tvButtonPositive).performClick()
        closeAnswer("The notes are saved.")

        val mineNow = request(5002)!!.getAsJsonArray("responses")[0].asJsonObject
        assertEquals("I can work it, from ten: \"late start\".", mineNow["responderNotes"].asString)
        // The details screen shows the new note without being reopened.
        assertEquals(mineNow["responderNotes"].asString, details.findViewById<TextView>(ViewIds.responseNotesTV).text.toString())
    }

    @Test
    fun givingAwayMyShiftAdvertisesIt() {
        openTradeBoard()
        val post = tab(1) as NorsalinCoverFragment
        showWeekOf(post, shiftDate(105))
        // The weekday abbreviation is formatted in the default locale, as the row shows it. The
        // key is parsed with Locale.US, as key() formats it.
        val day = SimpleDateFormat("EEE", Locale.getDefault()).format(SimpleDateFormat("yyyyMMdd", Locale.US).parse(shiftDate(105))!!)
        // Takes the first row whose visible texts include that weekday.
        val row = rows(post).first { texts(it).contains(day) }

        row.findViewById<View>(ViewIds.llGiveAway).performClick()
        val popup = latestDialog()
        popup.findViewById<EditText>(ViewIds.etNote).setText("Family visit.")
        popup.findViewById<View>(ViewIds.tvButtonPositive).performClick()
        // The new request is expected under number 5100, which no seeded request uses here.
        waitFor("the new request") { request(5100) != null }
        closeAnswer("Your shift is advertised.")

        val added = request(5100)!!
        // An advertised shift is stored as type AD with the shift's sequence number.
        assertEquals("AD", added["requestType"].asString)
        assertEquals(105, added["shiftSeqNo"].asInt)
        assertEquals("Family visit.", added["requestorNotes"].asString)
        val tagged = rows(post).first { texts(it).contains(day) }
        // After the answer is dismissed, the shift's row carries the tag string resource.
        assertTrue(texts(tagged).contains(landing.getString(R.string.R_1000000002612)))
    }

    @Test
    fun weekArrowsMoveToAnotherWeekAndItsEmptyList() {
        openTradeBoard()
        val cover = tab(0) as NorsalinCoverFragment2
        showWeekOf(cover, shiftDate(202))
        waitFor("the request") { rowWith(cover, notes5001()) != null }
        val week = cover.requireView().findViewById<TextView>(R.id.weekTV).text.toString()

        // One click moves one week forward.
        cover.requireView().findViewById<View>(R.id.nextWeekBtn).performClick()
        waitForList(cover)

        // The new week starts after the shift's date, so no request of that week is in view.
        assertTrue(key(cover.startDate) > shiftDate(202))
        assertFalse(week == cover.requireView().findViewById<TextView>(R.id.weekTV).text.toString())
        // An empty week shows no rows, and the no-data text shows a string resource instead.
        assertTrue(rows(cover).isEmpty())
        val empty = cover.requireView().findViewById<TextView>(R.id.noDataTV)
        assertEquals(View.VISIBLE, empty.visibility)
        assertEquals(landing.getString(R.string.R_1000000002788), empty.text.toString())
    }

    @Test
    fun filterHidesTheUncheckedRequestType() {
        openTradeBoard()
        val cover = tab(0) as NorsalinCoverFragment2
        showWeekOf(cover, shiftDate(202))
        waitFor("the request") { rowWith(cover, notes5001()) != null }

        hub.requireView().findViewById<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(R.id.filter, 0)
        val started = shadowOf(landing).nextStartedActivityForResult
        assertEquals(ESSCoverFilterActivity::class.java.name, started.intent.component!!.className)
        val filter = Robolectric.buildActivity(ESSCoverFilterActivity::class.java, started.intent).setup().get()
        val types = filter.findViewById<ViewGroup>(R.id.filterList)
        // clickable finds the clickable view that carries this request type's label, and the click
        // unticks it.
        clickable(types, filter.getString(R.string.R_1000000002418)).performClick()
        filter.findViewById<View>(R.id.applyBtn).performClick()
        assertTrue(filter.isFinishing)
        // The result is handed straight back without pausing the landing, unlike the leave request
        // filter test.
        shadowOf(landing).receiveResult(started.intent, shadowOf(filter).resultCode, shadowOf(filter).resultIntent)

        // With the type unticked, request 5001's row is gone.
        assertNull(rowWith(cover, notes5001()))
    }

    /** The innermost clickable view that shows the text. */
    private fun clickable(view: View, text: String): View {
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                val child = view.getChildAt(i)
                if (texts(child).contains(text)) return if (child.hasOnClickListeners()) child else clickable(child, text)
            }
        }
        return view
    }

    @Test
    fun legendShowsTheColoursOfTheRequestTypesTheUserMaySee() {
        openTradeBoard()
        tab(0)

        hub.requireView().findViewById<Toolbar>(ViewIds.toolbar).menu.performIdentifierAction(R.id.legend, 0)

        // Reads the visible texts of the whole dialog window through its decor view.
        val legend = texts(latestDialog().window!!.decorView)
        assertTrue(legend.contains(landing.getString(R.string.R_1000000002419)))
        assertTrue(legend.contains(landing.getString(R.string.R_1000000002794)))
        // Swap and advertised entries need their read permissions, which the seed user lacks.
        assertFalse(legend.contains(landing.getString(R.string.R_1000000002175)))
    }

    @Test
    fun requestingAdditionalWorkPostsItForTheFirstFreeDayAndItsTimes() {
        openTradeBoard()
        val post = tab(1) as NorsalinCoverFragment
        val button = post.requireView().findViewById<View>(ViewIds.additionalWorkBtn)
        // If the button is hidden in the current week, the page moves one week forward, where the
        // button is expected to be shown.
        if (button.visibility != View.VISIBLE) {
            post.requireView().findViewById<View>(R.id.nextWeekBtn).performClick()
            waitForList(post)
        }
        // The dates of every seeded shift of person 1001, used to exclude days already worked.
        val myDays = server.data().getAsJsonObject("schedule").getAsJsonArray("shifts").map { it.asJsonObject }
            .filter { it["personId"].asInt == 1001 }.map { shiftDate(it["shiftSeqNo"].asInt) }
        // The seven days of the shown week, each computed on a clone so weekStart itself is not
        // changed. The first day strictly after today that has no shift is the expected day.
        val firstFree = (0..6).map { key(post.weekStart.clone().let { c -> (c as Calendar).apply { add(Calendar.DAY_OF_MONTH, it) } }) }
            .first { it > daysFromToday(0) && it !in myDays }

        button.performClick()
        val choice = latestDialog()
        choice.findViewById<View>(ViewIds.anyDurationLL).performClick()
        // A custom time: the picker opens on the "from" field; then the "to" field is set, and set again.
        choice.findViewById<View>(ViewIds.customTimeLL).performClick()
        val picker = choice.findViewById<RUITimePicker>(ViewIds.timePicker)
        // Times are minutes since midnight, so 9 * 60 = 540 is 09:00.
        picker.time = 9 * 60
        choice.findViewById<View>(ViewIds.toTimeClicker).performClick()
        picker.time = 16 * 60
        // The second click sets the "to" time again, this time to 17:00, which replaces the 16:00
        // set before. That value is the one asserted below.
        choice.findViewById<View>(ViewIds.toTimeClicker).performClick()
        picker.time = 17 * 60
        choice.findViewById<View>(ViewIds.tvButtonPositive).performClick()
        val note = latestDialog()
        note.findViewById<EditText>(ViewIds.etNote).setText("I can work extra.")
        note.findViewById<View>(ViewIds.tvButtonPositive).performClick()
        waitFor("the new request") { request(5100) != null }
        closeAnswer("Your additional work request is posted.")

        val added = request(5100)!!
        assertEquals("EW", added["requestType"].asString)
        // The posted day must equal firstFree, computed above from the same week.
        assertEquals(firstFree, added["shiftDateSkey"].asString)
        assertEquals("I can work extra.", added["requestorNotes"].asString)
        assertEquals(9 * 60, added["startTime"].asInt)
        assertEquals(17 * 60, added["endTime"].asInt)
        // genShiftId is "1" followed by the week-start key, checked against the page's weekStart.
        assertEquals("1" + key(post.weekStart), added["genShiftId"].asString)
        // After the post, a row of the week shows the additional-work string resource.
        assertTrue(rows(post).any { texts(it).contains(landing.getString(R.string.R_1000000002728)) })
    }

    @Test
    fun myShiftOpensItsDetailsWhereItCanBeAdvertised() {
        // Advertising is granted, swapping is not.
        server.data().getAsJsonObject("permissions").getAsJsonObject("ESS").addProperty("READ_ADVERTISE", "Y")
        openTradeBoard()
        val post = tab(1) as NorsalinCoverFragment
        showWeekOf(post, shiftDate(105))
        val day = SimpleDateFormat("EEE", Locale.getDefault()).format(SimpleDateFormat("yyyyMMdd", Locale.US).parse(shiftDate(105))!!)

        // A click on the main layout of the user's shift row starts the shift details screen for a
        // result.
        rows(post).first { texts(it).contains(day) }.findViewById<View>(ViewIds.mainRL).performClick()
        val started = shadowOf(landing).nextStartedActivityForResult
        assertEquals(ESSNorsalinShiftDetailsActivity::class.java.name, started.intent.component!!.className)
        val details = Robolectric.buildActivity(ESSNorsalinShiftDetailsActivity::class.java, started.intent).setup().get()
        // Without a swap permission the swap button is gone, while the granted advertise button is
        // shown.
        assertEquals(View.GONE, details.findViewById<View>(ViewIds.swapBtn).visibility)
        assertEquals(View.VISIBLE, details.findViewById<View>(ViewIds.advBtn).visibility)

        details.findViewById<View>(ViewIds.advBtn).performClick()
        // Confirms the advertise dialog, which posts the new request.
        latestDialog().findViewById<View>(ViewIds.tvButtonPositive).performClick()
        waitFor("the new request") { request(5100) != null }
        closeAnswer("Your shift is advertised.")

        assertEquals("AD", request(5100)!!["requestType"].asString)
        assertEquals(105, request(5100)!!["shiftSeqNo"].asInt)
    }
}
