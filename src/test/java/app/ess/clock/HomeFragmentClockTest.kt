/*
 * Checks the home screen's clock area with location permission granted and a position supplied
 * through a system property. Only Clock In is expected to show, and Clock Out is gone. Tapping it
 * is expected to add a punch to the server's timecard data and show a TimedDialog confirming it.
 * The property is set inside the test and cleared after each test.
 */
package app.ess.clock

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.dialog.TimedDialog
import java.time.Duration
import app.ui.ids.ViewIds
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInTest
import app.dialog.ViewIds as DialogIds

/** Home's clock buttons: at the store the associate clocks in from home. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentClockTest : StandInTest() {

    /**
     * Runs after every test, even a failed one, so the system-wide position property never carries
     * over into later tests in the same JVM.
     */
    @After
    fun noPosition() {
        System.clearProperty("ess.standin.location")
    }

    @Test
    fun clockInFromHomeIsRecorded() {
        // Permissions and position are put in place before startLanding, so they already hold when
        // the landing and its home fragment are created.
        shadowOf(context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        System.setProperty("ess.standin.location", "39.7817,-89.6501")
        val landing = startLanding()
        val home = landing.supportFragmentManager.fragments.first { it is HomeFragment } as HomeFragment
        answerLocation(landing)
        val buttons = home.requireView().findViewById<View>(ViewIds.clockButtonsLL)
        val clockIn = home.requireView().findViewById<TextView>(ViewIds.rBtnClockIn)
        waitFor("the store's clock") { buttons.visibility == View.VISIBLE && clockIn.visibility == View.VISIBLE && clockIn.text == "Clock In" }
        assertEquals(View.GONE, home.requireView().findViewById<View>(ViewIds.rBtnClockOut).visibility)

        clockIn.performClick()
        waitFor("the punch answer") { ShadowDialog.getLatestDialog() is TimedDialog }
        // A second tap within a second is ignored; the app lets taps through again after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        // The last entry of the server's punches array is the one this tap added. Its transaction
        // type and device id are checked against the values this clock-in is expected to send.
        val punch = server.data().getAsJsonObject("timecard").getAsJsonArray("punches").last().asJsonObject
        assertEquals(1, punch["transactionType"].asInt)
        assertEquals("MC100", punch["deviceId"].asString)
        val dialog = ShadowDialog.getLatestDialog() as TimedDialog
        assertTrue(dialog.isShowing)
        assertTrue(dialog.findViewById<TextView>(DialogIds.messageTV).text.startsWith("Clock In recorded at"))
    }
}
