/*
 * Drives the clock screen of the landing with Robolectric against the StandInTest server, whose
 * JSON data and call log the assertions read. Each test reaches the screen through openClock,
 * which grants location permissions, sets the position system property, starts the landing, and
 * answers the location screen both before and after the clock tab is chosen. It then waits for the
 * clock-context call and a filled date field. Before each test the default time zone is switched
 * to the stores' zone, and after it the zone and the position property are restored. Helpers seed
 * a prior clock in or switch on activity codes before the screen opens, because the screen reads
 * that data when it loads.
 */
package app.ess.clock

import android.Manifest
import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dialog.TimedDialog
import com.valmeza.android.reflexisui.buttons.RfxButton
import java.time.Duration
import app.timecard.ui.TimecardFragment
import app.ui.common.SelectionListFragment
import app.ui.ids.ViewIds
import com.google.gson.JsonObject
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import androidx.recyclerview.widget.RecyclerView
import app.timecard.ui.TimecardTabFragment
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInTest
import java.time.LocalDate
import java.util.TimeZone
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import app.dialog.ViewIds as DialogIds

/** The mobile clock, opened from the bar at the position the location stand-in gives: store, punches, timecard. */
@RunWith(RobolectricTestRunner::class)
class ClockFragmentTest : StandInTest() {

    /**
     * Captured when the test instance is built, before atTheStores changes the default, so
     * noPosition can put back the zone the JVM started with.
     */
    private val deviceZone: TimeZone = TimeZone.getDefault()

    /** The device is in the stores' time zone, so its week is the one the store's punches fall in. */
    @Before
    fun atTheStores() {
        // This must happen before any screen opens, because clockedInToday and the timecard week
        // compute "today" from the default zone.
        TimeZone.setDefault(TimeZone.getTimeZone(STORE_ZONE))
    }

    /**
     * Clearing the property keeps the next test's landing from inheriting this position. Restoring
     * the zone keeps later test classes on the device's own zone.
     */
    @After
    fun noPosition() {
        System.clearProperty("ess.standin.location")
        TimeZone.setDefault(deviceZone)
    }

    @Test
    fun clockInAtTheStoreShowsOnTheTimecard() {
        // This position resolves to store S100, whose clock device id is MC100 as the punch
        // assertions below expect.
        val (landing, clock) = openClock("39.7817,-89.6501")
        assertEquals("S100\nStore 100", text(clock, ViewIds.locationTV))
        // With no punch yet today, only clock in is offered and clock out is hidden.
        assertEquals(View.VISIBLE, clock.requireView().findViewById<View>(ViewIds.rBtnClockIn).visibility)
        assertEquals(View.GONE, clock.requireView().findViewById<View>(ViewIds.rBtnClockOut).visibility)

        clock.requireView().findViewById<View>(ViewIds.rBtnClockIn).performClick()
        // waitFor polls until the server's answer has become the timed dialog. Idling one more
        // second then runs the dialog's delayed work on the main looper.
        waitFor("the punch answer") { ShadowDialog.getLatestDialog() is TimedDialog }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The last punch in the server data is the one just posted. Type 1 is also the type
        // clockedInToday seeds for a clock in.
        val punch = server.data().getAsJsonObject("timecard").getAsJsonArray("punches").last().asJsonObject
        assertEquals(1, punch["transactionType"].asInt)
        assertEquals("clock", punch["source"].asString)
        assertEquals("MC100", punch["deviceId"].asString)
        val dialog = ShadowDialog.getLatestDialog() as TimedDialog
        // Only the prefix is compared, because the rest of the message carries the punch time.
        assertTrue(dialog.findViewById<TextView>(DialogIds.messageTV).text.startsWith("Clock In recorded at"))

        // Confirmed: the clock offers what may follow a clock in.
        dialog.findViewById<View>(DialogIds.buttonRight).performClick()
        // Confirming makes the screen ask again which punches may follow, so the buttons flip only
        // after that answer arrives.
        waitFor("the punches after a clock in") {
            clock.requireView().findViewById<View>(ViewIds.rBtnClockOut).visibility == View.VISIBLE
        }
        assertEquals(View.GONE, clock.requireView().findViewById<View>(ViewIds.rBtnClockIn).visibility)

        // The timecard of the week lists it.
        landing.selectNavigation(R.id.navigation_time_card)
        shadowOf(Looper.getMainLooper()).idle()
        // The timecard is looked up by type because the landing's manager can hold other fragments
        // as well.
        val timecard = landing.supportFragmentManager.fragments.first { it is TimecardFragment } as TimecardFragment
        // A non-null pager adapter is not enough. The rows also need the unit names from
        // getUnitIdNameMap before they can bind.
        waitFor("the timecard") { timecard.pagerAdapter != null && server.calls().any { it.contains("getUnitIdNameMap") } }
        shadowOf(Looper.getMainLooper()).idle()
        val rows = (timecard.pageFragments.first() as TimecardTabFragment).requireView()
            .findViewById<RecyclerView>(ViewIds.timecardRecyclerView)
        // Robolectric does not lay views out by itself. Measuring at 1080 wide and at most 4000
        // high binds every row of a short list, so childCount covers them all.
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, 1080, rows.measuredHeight)
        // Exactly one row is expected, the shift just punched, and its description is compared
        // with a string resource.
        assertEquals(
            listOf(clock.getString(R.string.R_1000000002469)),
            (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(ViewIds.tcShiftDesc).text.toString() }
        )
    }

    @Test
    fun mealAndBreakFollowAClockIn() {
        // Seeded before the screen opens, so the clock context already finds a clock in for today.
        clockedInToday()
        val (_, clock) = openClock("39.7817,-89.6501")
        // After a clock in, meal start and break start are offered, while the meal end button
        // stays hidden.
        val meal = clock.requireView().findViewById<RfxButton>(ViewIds.rBtnMealOut)
        assertEquals(View.VISIBLE, meal.visibility)
        assertEquals("Meal Start", meal.text.toString())
        assertEquals(View.VISIBLE, clock.requireView().findViewById<View>(ViewIds.rBtnBreakOut).visibility)
        assertEquals(View.GONE, clock.requireView().findViewById<View>(ViewIds.rBtnMealIn).visibility)

        meal.performClick()
        waitFor("the punch answer") { ShadowDialog.getLatestDialog() is TimedDialog }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // Type 3 is what the meal start button posts. The call log shows the punch went by POST to
        // ClockRequestManager.
        assertEquals(3, server.data().getAsJsonObject("timecard").getAsJsonArray("punches").last().asJsonObject["transactionType"].asInt)
        assertTrue(server.calls().any { it.startsWith("POST /RWS/servlet/ClockRequestManager") })
    }

    @Test
    fun clockInCarriesTheActivityPicked() {
        // Activity codes make the clock in open a selection list instead of posting at once.
        val (landing, clock) = clockInWithActivities()
        // The last SelectionListFragment is taken, so the list opened by this clock in is the one
        // read.
        val choices = (landing.supportFragmentManager.fragments.last { it is SelectionListFragment } as SelectionListFragment).requireView()
        val confirm = choices.findViewById<TextView>(ViewIds.btn_right)
        assertEquals(clock.getString(R.string.ok), confirm.text.toString())
        val list = choices.findViewById<RecyclerView>(ViewIds.listRecycler)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, list.measuredHeight)
        (0 until list.childCount).map { list.getChildAt(it) }
            .first { it.findViewById<TextView>(ViewIds.itemName).text == "Stocking" }.performClick()
        confirm.performClick()
        waitFor("the punch answer") { ShadowDialog.getLatestDialog() is TimedDialog }

        assertEquals("STOCK", server.data().getAsJsonObject("timecard").getAsJsonArray("punches").last().asJsonObject["activityCode"].asString)
    }

    @Test
    fun theActivityListClosesWhenTheLandingIsRecreated() {
        val (landing, _) = clockInWithActivities()
        assertTrue(landing.supportFragmentManager.fragments.any { it is SelectionListFragment })

        // The list has lost its caller's callback, so it closes; the associate taps the clock again.
        val recreated = landingController.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(recreated.supportFragmentManager.fragments.none { it is SelectionListFragment })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // the clock takes taps again
    }

    @Test
    fun storeWithoutAClockDeviceAllowsNoPunch() {
        // This position resolves to a store that has no clock device.
        val (_, clock) = openClock("39.8017,-89.6436")

        // The location text is two string resources joined by a newline, instead of a store id and
        // name.
        assertEquals(clock.getString(R.string.R_1000000003394) + "\n" + clock.getString(R.string.R_1000000003279), text(clock, ViewIds.locationTV))
        // The button is checked both ways: it is neither clickable nor visible.
        assertFalse(clock.requireView().findViewById<View>(ViewIds.rBtnClockIn).isClickable)
        assertEquals(View.GONE, clock.requireView().findViewById<View>(ViewIds.rBtnClockIn).visibility)
    }

    /** Opens the clock from the bar with the device at latitude,longitude; returns once the store's clock has answered. */
    /** Clock in at a store whose clock takes activity codes: the activity list opens. */
    private fun clockInWithActivities(): Pair<ESSLandingActivity, ClockFragment> {
        // Set in the clock section's product features before openClock, because the screen reads
        // the features when its context loads.
        server.data().getAsJsonObject("clock").getAsJsonObject("productFeatures").addProperty("SEND_ACTIVITY_CODES_TO_CLK", "Y")
        val (landing, clock) = openClock("39.7817,-89.6501")
        clock.requireView().findViewById<View>(ViewIds.rBtnClockIn).performClick()
        // Idling lets the clock-in click open the activity list; no punch answer is awaited here.
        shadowOf(Looper.getMainLooper()).idle()
        return landing to clock
    }

    /**
     * Location is answered twice: once for the landing's start and once for the clock tab chosen
     * afterwards. The wait ends only when the server has logged a mobileclockcontext call and the
     * date field is non-empty, which shows the context answer was bound.
     */
    private fun openClock(position: String): Pair<ESSLandingActivity, ClockFragment> {
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        System.setProperty("ess.standin.location", position)
        val landing = startLanding()
        locate(landing)
        landing.selectNavigation(R.id.navigation_clock)
        locate(landing)
        val clock = landing.supportFragmentManager.fragments.first { it is ClockFragment } as ClockFragment
        waitFor("the store's clock") { server.calls().any { it.contains("mobileclockcontext") } && text(clock, ViewIds.dateTV).isNotEmpty() }
        return landing to clock
    }

    /** The location screen the shown screen started finds the position and answers it. */
    private fun locate(landing: Activity) {
        // The first idle lets the location screen's start be recorded before answerLocation looks
        // for it. The second idle delivers its answer.
        shadowOf(Looper.getMainLooper()).idle()
        answerLocation(landing)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** A clock in of the signed-in associate at S100 earlier today (store time). */
    private fun clockedInToday() {
        // Midnight today in the store zone, so the punch lies earlier in the day than the test's
        // own clock. punchDate becomes an eight-digit yyyyMMdd integer, and actualTime a
        // fourteen-digit yyyyMMddHHmmss long ending in 000000.
        val now = LocalDate.now(ZoneId.of(STORE_ZONE)).atStartOfDay()
        val data = server.data().getAsJsonObject("timecard")
        data.getAsJsonArray("punches").add(JsonObject().apply {
            // The punch takes the server's next free id. The counter is advanced below, so punches
            // the screen posts later do not reuse it.
            addProperty("punchId", data["nextPunchId"].asInt)
            addProperty("personId", 1001)
            addProperty("transactionType", 1)
            addProperty("punchDate", now.format(DateTimeFormatter.BASIC_ISO_DATE).toInt())
            addProperty("actualTime", now.format(DateTimeFormatter.ofPattern("yyyyMMddHHmmss")).toLong())
            addProperty("unitId", "S100")
            addProperty("deptId", "D10")
            addProperty("reasonCode", "")
            addProperty("activityCode", "")
            // The source and device match what a clock in at S100 posts, so the clock context
            // reads this as an ordinary clock punch.
            addProperty("source", "clock")
            addProperty("deviceId", "MC100")
        })
        // Keeps nextPunchId one past the highest id in use.
        data.addProperty("nextPunchId", data["nextPunchId"].asInt + 1)
    }

    companion object {
        /** The time zone of the seed's stores. */
        const val STORE_ZONE = "America/Chicago"
    }

    /**
     * Reads the text of a TextView in the clock's view. It needs the fragment's view to exist, as
     * requireView throws otherwise.
     */
    private fun text(clock: ClockFragment, id: Int) = clock.requireView().findViewById<TextView>(id).text.toString()
}
