/*
 * Drives the store schedule screen of the landing activity under Robolectric against the test
 * server, and checks what it shows against that server's own schedule JSON. Each test opens the
 * screen through openStoreSchedule, which waits for a weekly schedule request and its answer, then
 * reads the current ViewPager page through page, rows and texts. Expected labels are computed by
 * span, shift and cell from the same JSON the server answers with, so the assertions follow
 * whatever data it holds. The default time zone is set to the store's before each test and
 * restored after, because today and the week's Sunday are computed in that zone.
 */
package app.store.schedule

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.calendar.ui.DatePatterns
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonObject
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.valmeza.android.rws.ess.schedule.store.ESSStoreShiftDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import standin.StandInTest
import java.text.SimpleDateFormat
import java.time.DayOfWeek
import java.time.Duration
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Date
import java.util.Locale

/** The store schedule (bottom-bar item navigation_store_schedule): day list, week view, navigation, preferences, search, shift detail. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h2000dp")
class StoreScheduleFragmentTest : StandInTest() {

    /**
     * Formats dates as yyyyMMdd, the form used both in the weekly request path and in the schedule
     * rows' date field.
     */
    private val key = DateTimeFormatter.BASIC_ISO_DATE
    private val today get() = LocalDate.now()
    /**
     * The Sunday on or before today: a Wednesday maps to the Sunday three days earlier, and a
     * Sunday maps to itself.
     */
    private val weekStart get() = today.with(TemporalAdjusters.previousOrSame(DayOfWeek.SUNDAY))

    private val deviceZone = java.util.TimeZone.getDefault()

    /** The device keeps the store's time: the stand-in counts its days from today there. */
    @Before
    fun inTheStoresTimeZone() {
        // Reads store.unitTimeZone from the server's data; it has to run before any screen
        // computes today.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(server.data().getAsJsonObject("store")["unitTimeZone"].asString))
    }

    @After
    fun backToTheHostsTimeZone() = java.util.TimeZone.setDefault(deviceZone)

    @Test
    fun dayListShowsEachAssociatesShiftOfTheDay() {
        val landing = openStoreSchedule()

        // The weekly request is keyed by store S100 and the Sunday that starts the current week.
        assertTrue(server.calls().contains("GET /RWS/controller/ess/mobile/weeklyschedule/S100/${weekStart.format(key)}.json"))
        assertEquals(listOf("Anna Berg" to span(shift(1001, today)), "Ben Costa" to span(shift(1002, today))), rows(landing))
        // Department summaries of the current page, in the order the list shows them.
        assertEquals(listOf("Cashiers", "Stock Associates"), texts(page(landing), R.id.tvObjectLabelSummary))
    }

    @Test
    fun nextShowsTheNextDayWithItsDaysOff() {
        val landing = openStoreSchedule()

        landing.findViewById<View>(R.id.ivNext).performClick()
        val tomorrow = today.plusDays(1)
        // When tomorrow is a Sunday, next crosses into a new week, so the screen sends another
        // weekly request; the test waits for that request and its answer before reading.
        if (tomorrow.dayOfWeek == DayOfWeek.SUNDAY) {
            waitFor("the next week") { server.calls().any { it.endsWith("weeklyschedule/S100/${tomorrow.format(key)}.json") } && answered(landing) }
        }
        idle()

        // The header uses the app's weekday-day-month pattern in the device locale, formatted from
        // tomorrow at local midnight.
        assertEquals(SimpleDateFormat(DatePatterns.ACCESSOR.weekdayDayMonth, Locale.getDefault()).format(date(tomorrow)),
            landing.findViewById<TextView>(R.id.tvWeekHeader).text.toString())
        // The second associate has no shift tomorrow in the data, so that row shows the day-off
        // string.
        assertEquals(listOf("Anna Berg" to span(shift(1001, tomorrow)), "Ben Costa" to context.getString(R.string.R_1000000002125)),
            rows(landing))
    }

    @Test
    fun preferenceShowScheduledOnlyHidesAssociatesWithoutAShift() {
        // The data must change before the screen opens, since the schedule is read when it loads.
        benIsOffToday()
        val landing = openStoreSchedule()
        assertEquals(listOf("Anna Berg", "Ben Costa"), rows(landing).map { it.first })

        landing.findViewById<View>(R.id.action_filter).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<RadioButton>(R.id.rbShowScheduled).apply { isPressed = true }.performClick()
        // The positive button applies the chosen preference and closes the dialog.
        dialog.findViewById<View>(R.id.tvButtonPositive).performClick()
        idle()

        assertEquals(listOf("Anna Berg" to span(shift(1001, today))), rows(landing))
    }

    @Test
    fun searchKeepsTheAssociatesWhoseNameOrDepartmentStartsWithTheText() {
        val landing = openStoreSchedule()

        landing.findViewById<View>(R.id.action_filter_text).performClick()
        val search = landing.findViewById<EditText>(R.id.etSearchText)
        assertEquals(View.VISIBLE, search.visibility)
        // Lowercase text still matches the name, so this match ignores case.
        search.setText("ben")
        idle()
        assertEquals(listOf("Ben Costa"), rows(landing).map { it.first })

        search.setText("Sales")
        idle()
        assertEquals(listOf("Anna Berg"), rows(landing).map { it.first })
    }

    @Test
    fun tappingAShiftOpensTheAssociatesShiftDetail() {
        val landing = openStoreSchedule()

        // Index 1 is the second row's container in depth-first order, the second associate's
        // shift.
        rowViews(page(landing), R.id.llViewObject)[1].performClick()

        // The landing starts the detail for a result; the test builds that activity itself from
        // the same intent to read what it shows.
        val started = shadowOf(landing).nextStartedActivityForResult.intent
        assertEquals(ESSStoreShiftDetailActivity::class.java.name, started.component!!.className)
        val detail = Robolectric.buildActivity(ESSStoreShiftDetailActivity::class.java, started).setup().get()
        idle()
        val shown = texts(detail.window.decorView)
        assertTrue(shown.toString(), shown.contains("Ben Costa"))
        assertTrue(shown.toString(), shown.contains(span(shift(1002, today))))
    }

    @Test
    fun weekTabShowsTheWeekOfEveryAssociate() {
        val landing = openStoreSchedule()

        // Tab index 1 switches the page to the week view.
        landing.findViewById<TabLayout>(R.id.tabs).getTabAt(1)!!.select()
        idle()

        val page = page(landing)
        assertEquals(listOf("Anna Berg", "Ben Costa"), texts(page, R.id.tvAssociateName))
        val format = SimpleDateFormat("EEE d", Locale.getDefault())
        // Seven headers, from weekStart through the following Saturday, each formatted as "EEE d".
        assertEquals((0..6L).map { format.format(date(weekStart.plusDays(it))) },
            (0..6).map { page.findViewById<TextView>(dayHeaders[it]).text.toString() })
        // one row per associate, a cell per day: shift start and end, the day off, or nothing
        val grid = rowViews(page.findViewById(R.id.rvStoreScheduleList), View.NO_ID)
            .filter { it.parent is androidx.recyclerview.widget.RecyclerView }
            .map { row -> dayCells.map { texts(row.findViewById(it)).filter { t -> t.isNotEmpty() } } }
        // Expected grid: for each associate, the cell computed for each of the seven days.
        assertEquals(listOf(1001, 1002).map { personId -> (0..6L).map { cell(personId, weekStart.plusDays(it)) } }, grid)
    }

    /**
     * Index i of both lists is the day i days after weekStart.
     */
    private val dayHeaders = listOf(R.id.tvDay0, R.id.tvDay1, R.id.tvDay2, R.id.tvDay3, R.id.tvDay4, R.id.tvDay5, R.id.tvDay6)
    private val dayCells = listOf(R.id.llDay0, R.id.llDay1, R.id.llDay2, R.id.llDay3, R.id.llDay4, R.id.llDay5, R.id.llDay6)

    /**
     * Builds the expected texts of one week-grid cell: the day-off string if a day off matches,
     * otherwise the S100 shift split on " - " into start and end, e.g. "09:00 AM - 05:00 PM" gives
     * ["09:00 AM", "05:00 PM"]. No match gives an empty list.
     */
    private fun cell(personId: Int, day: LocalDate): List<String> {
        val schedule = server.data().getAsJsonObject("schedule")
        if (schedule.getAsJsonArray("dayOffs").any { it.asJsonObject["personId"].asInt == personId && it.asJsonObject["date"]?.asString == day.format(key) }) {
            return listOf(context.getString(R.string.R_1000000002125))
        }
        val shift = schedule.getAsJsonArray("shifts").map { it.asJsonObject }
            .firstOrNull { it["personId"].asInt == personId && it["date"]?.asString == day.format(key) && it["unitId"].asString == "S100" }
            ?: return emptyList() // the store schedule is the home store's
        return span(shift).split(" - ")
    }

    /**
     * Waits until some weekly schedule request has been made and answered(landing) holds, then
     * lets the main looper run.
     */
    private fun openStoreSchedule(): ESSLandingActivity {
        val landing = startLanding()
        landing.selectNavigation(R.id.navigation_store_schedule)
        waitFor("the store schedule") { server.calls().any { it.contains("/weeklyschedule/") } && answered(landing) }
        idle()
        return landing
    }

    /** Ben's shift of today is moved off: today is his day off. */
    private fun benIsOffToday() {
        val schedule = server.data().getAsJsonObject("schedule")
        val shifts = schedule.getAsJsonArray("shifts")
        // Matches on inDays, the day offset the data stores, where 0 is today; first throws if no
        // such shift exists.
        shifts.remove(shifts.first { it.asJsonObject["personId"].asInt == 1002 && it.asJsonObject["inDays"]?.asInt == 0 })
        schedule.getAsJsonArray("dayOffs").add(JsonObject().apply { addProperty("personId", 1002); addProperty("inDays", 0) })
    }

    private fun idle() {
        waitFor("idle") { true }
        // Advances the main looper by one second so posted and briefly delayed work runs before
        // reading views.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    private fun page(landing: ESSLandingActivity): View {
        val pager = landing.findViewById<ViewPager>(R.id.vpStoreScheduleSpace)
        // instantiateItem returns the fragment the adapter holds for the current position, so
        // requireView reads the page now showing.
        return (pager.adapter!!.instantiateItem(pager, pager.currentItem) as Fragment).requireView()
    }

    /** Associate name and label of each row of the day list shown. */
    private fun rows(landing: ESSLandingActivity): List<Pair<String, String>> {
        val page = page(landing)
        // zip pairs names and labels in order and drops the extras if the counts differ.
        return texts(page, R.id.tvAssociateName).zip(texts(page, R.id.tvObjectLabel))
    }

    /**
     * first throws NoSuchElementException when the associate has no shift on that day.
     */
    private fun shift(personId: Int, day: LocalDate): JsonObject = server.data().getAsJsonObject("schedule")
        .getAsJsonArray("shifts").map { it.asJsonObject }
        .first { it["personId"].asInt == personId && it["date"]?.asString == day.format(key) }

    private fun date(day: LocalDate): Date = Date.from(day.atStartOfDay(ZoneId.systemDefault()).toInstant())

    /**
     * startTime and duration are minutes from midnight, and the end wraps past midnight with %
     * 1440: start 1320 plus duration 180 gives 1500 % 1440 = 60, so "10:00 PM - 01:00 AM".
     */
    private fun span(row: JsonObject): String {
        val format = DateTimeFormatter.ofPattern("hh:mm a", Locale.getDefault())
        val start = row["startTime"].asInt
        return LocalTime.ofSecondOfDay(start * 60L).format(format) + " - " +
                LocalTime.ofSecondOfDay(((start + row["duration"].asInt) % 1440) * 60L).format(format)
    }

    /**
     * With NO_ID, returns every visible TextView's text in depth-first order.
     */
    private fun texts(root: View, id: Int = View.NO_ID): List<String> =
        rowViews(root, id).filterIsInstance<TextView>().map { it.text.toString() }

    private fun rowViews(root: View, id: Int): List<View> {
        // A view that is INVISIBLE or GONE hides its whole subtree from the result.
        if (root.visibility != View.VISIBLE) return emptyList()
        val own = if (id == View.NO_ID || root.id == id) listOf(root) else emptyList()
        return own + if (root is ViewGroup) (0 until root.childCount).flatMap { rowViews(root.getChildAt(it), id) } else emptyList()
    }
}
