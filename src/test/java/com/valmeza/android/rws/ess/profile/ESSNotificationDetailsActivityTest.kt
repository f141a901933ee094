/*
 * Drives the profile's notification settings screen through Robolectric. The profile opens the
 * screen for a result, the test ticks channels and saves, and then it checks three things: the
 * code stored on the server's associate record, the labels handed back as extras, and the values a
 * freshly shown profile reads back. The third test saves a mute window that contains the current
 * time. It then feeds a push message straight to the messaging service and expects the message to
 * be stored in the muted list instead of posted. openProfile keeps one landing activity for the
 * whole test, so openNotifications can read the started intent from that landing's shadow.
 */
package com.valmeza.android.rws.ess.profile

import android.app.NotificationManager
import android.os.Looper
import android.widget.CompoundButton
import android.widget.EditText
import app.cache.GlobalPreferences
import app.calendar.ui.DatePatterns
import app.util.time.TimeFormatter
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSPushNotificationData
import com.valmeza.android.rws.ess.notification.ESSFirebaseMessagingService
import java.util.Date
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.dialog.TimedDialog
import app.ess.contact.ProfileFragment
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.StandInTest

/** Choosing the notification channels from the profile; the server keeps them and the profile shows them again. */
@RunWith(RobolectricTestRunner::class)
class ESSNotificationDetailsActivityTest : StandInTest() {

    /**
     * Created by the first openProfile call and kept for the test, so the second profile view and
     * openNotifications both use the same landing and its started-activity queue.
     */
    private lateinit var landing: ESSLandingActivity

    @Test
    fun chosenChannelsAreKeptAndShownOnTheProfile() {
        val profile = openProfile()
        // These are the labels the profile shows for an opted-in and an opted-out channel, read
        // from the fragment so the assertions compare against the resources the screen itself
        // uses.
        val yes = profile.getString(R.string.R_1000000002326)
        val no = profile.getString(R.string.R_1000000002325)
        val screen = openNotifications(profile)
        // The profile's "E,M": e-mail and push are ticked.
        assertTrue(screen.findViewById<CheckBox>(ViewIds.emailField).isChecked)
        assertFalse(screen.findViewById<CheckBox>(ViewIds.smsField).isChecked)
        assertTrue(screen.findViewById<CheckBox>(ViewIds.pushField).isChecked)

        // Unticking e-mail and ticking SMS turns the seeded "E,M" into the expected "S,M"; push is
        // left ticked.
        screen.findViewById<CheckBox>(ViewIds.emailField).performClick()
        screen.findViewById<CheckBox>(ViewIds.smsField).performClick()
        screen.findViewById<View>(ViewIds.tvNotificationsSave).performClick()
        // The save is answered asynchronously, so the test waits until a TimedDialog is actually
        // showing before reading its message.
        waitFor("the save answer") { (ShadowDialog.getLatestDialog() as? TimedDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as TimedDialog
        assertEquals("Your notification preferences are saved.", dialog.message)
        // The right button closes the confirmation, and by then the screen is expected to be
        // finishing with its result set.
        dialog.findViewById<View>(ViewIds.buttonRight).performClick()

        // Read from the server's associate record, not from the screen, so this checks what the
        // save request actually carried.
        assertEquals("S,M", server.data().getAsJsonArray("associates")[0].asJsonObject["commPref"].asString)
        assertTrue(screen.isFinishing)
        // The labels go back to the profile with the result.
        assertEquals(7777, shadowOf(screen).resultCode)
        // E-mail was unticked, so its extra carries the no label; SMS was ticked, so it carries
        // the yes label.
        assertEquals(no, shadowOf(screen).resultIntent.getStringExtra("EMAIL_NOTIFICATION"))
        assertEquals(yes, shadowOf(screen).resultIntent.getStringExtra("SMS_NOTIFICATION"))
        // Opened again, the profile reads them from the server.
        val again = openProfile()
        // These values come from a new profile view on the same landing, not from the result
        // extras above; push was never touched and stays yes.
        assertEquals(no, text(again, ViewIds.associateOptForEmailTv))
        assertEquals(yes, text(again, ViewIds.associateOptForSmsTv))
        assertEquals(yes, text(again, ViewIds.associateOptForPushTv))
    }

    @Test
    fun allChannelsAreSentAsOneCodeAndReadBackAsAll() {
        val profile = openProfile()
        val yes = profile.getString(R.string.R_1000000002326)
        val screen = openNotifications(profile)
        // E-mail and push are already ticked in the seed, so ticking SMS and pulse leaves all four
        // channels on.
        screen.findViewById<CheckBox>(ViewIds.smsField).performClick()
        screen.findViewById<CheckBox>(ViewIds.pulseField).performClick()
        screen.findViewById<View>(ViewIds.tvNotificationsSave).performClick()
        waitFor("the save answer") { (ShadowDialog.getLatestDialog() as? TimedDialog)?.isShowing == true }

        // With every channel ticked, the server stores the single code "B" instead of a comma
        // list; the profile turns that code back into yes on all four rows.
        assertEquals("B", server.data().getAsJsonArray("associates")[0].asJsonObject["commPref"].asString)
        val again = openProfile()
        for (id in listOf(ViewIds.associateOptForEmailTv, ViewIds.associateOptForSmsTv, ViewIds.associateOptForPulseTv, ViewIds.associateOptForPushTv)) {
            assertEquals(yes, text(again, id))
        }
    }

    @Test
    fun pushMessagesInTheMuteHoursAreHeldBack() {
        val profile = openProfile()
        val screen = openNotifications(profile)
        // Mute from an hour ago to two hours ago: a window over midnight for most of the day, holding now.
        val now = TimeFormatter.toTimeValue(Date())
        val pattern = DatePatterns.ACCESSOR.timeOnly
        // Mute is expected to start switched on, so only the two times need setting before the
        // save.
        assertTrue(screen.findViewById<CompoundButton>(ViewIds.muteField).isChecked)
        // If now is 14:00, From becomes 13:00 and To becomes 12:00, so the window wraps past
        // midnight and 14:00 lies inside it.
        screen.findViewById<EditText>(ViewIds.muteFromNotifTextField).setText(TimeFormatter.format(now - 60, pattern))
        screen.findViewById<EditText>(ViewIds.muteToNotifTextField).setText(TimeFormatter.format(now - 120, pattern))
        screen.findViewById<View>(ViewIds.tvNotificationsSave).performClick()
        waitFor("the save answer") { (ShadowDialog.getLatestDialog() as? TimedDialog)?.isShowing == true }
        (ShadowDialog.getLatestDialog() as TimedDialog).findViewById<View>(ViewIds.buttonRight).performClick()

        // A data message whose "message" entry is the text expected in the held list; the service
        // is created through Robolectric and onMessageReceived is called by hand.
        val message = RemoteMessage.Builder("ess@fcm").addData("message", "Your shift on Friday changed").build()
        Robolectric.buildService(ESSFirebaseMessagingService::class.java).create().get().onMessageReceived(message)

        // Held back means both of these: nothing is posted to the NotificationManager, and the
        // message is stored in GlobalPreferences under MUTED_NOTIFICATION_LIST, which is read back
        // with the list type it is saved as.
        val notifications = context.getSystemService(NotificationManager::class.java)
        assertTrue(shadowOf(notifications).allNotifications.isEmpty())
        val held = GlobalPreferences.getInstance().getObject<Any>(
            object : TypeToken<List<ESSPushNotificationData>>() {}.type, "MUTED_NOTIFICATION_LIST"
        ) as List<*>
        assertEquals(listOf("Your shift on Friday changed"), held.map { (it as ESSPushNotificationData).message })
    }

    /**
     * Starts the landing only on the first call, then shows the profile fragment on it again, so a
     * second call gives a new profile view without relaunching the app.
     */
    private fun openProfile(): ProfileFragment {
        if (!::landing.isInitialized) landing = startLanding()
        return showProfile(landing)
    }

    /**
     * Taps the profile's edit link and checks that the landing started the notification screen for
     * a result. It then builds that screen from the same intent so it receives the profile's
     * values. Idling the main looper lets posted setup work run before the check boxes are read.
     */
    private fun openNotifications(profile: ProfileFragment): ESSNotificationDetailsActivity {
        profile.requireView().findViewById<View>(ViewIds.editNotificationsTv).performClick()
        val started = shadowOf(landing).peekNextStartedActivityForResult()
        assertEquals(ESSNotificationDetailsActivity::class.java.name, started.intent.component!!.className)
        val screen = Robolectric.buildActivity(ESSNotificationDetailsActivity::class.java, started.intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun text(profile: ProfileFragment, id: Int): String =
        profile.requireView().findViewById<TextView>(id).text.toString()
}
