/*
 * Feeds a data message straight into the messaging service's onMessageReceived and checks the one
 * notification it posts: its channel, a title taken from app_name, the message text as its body,
 * and a content intent that opens the splash activity.
 */
package app.ess.push

import android.app.Notification
import android.app.NotificationManager
import com.google.firebase.messaging.RemoteMessage
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.notification.ESSFirebaseMessagingService
import com.valmeza.android.rws.ess.startup.ESSSplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInTest

/** A push message of the ESS server, as the messaging service receives it, outside the mute hours. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationHandlerTest : StandInTest() {

    @Test
    fun aPushMessageIsShownAsANotificationThatOpensTheApp() {
        // The message carries only a data entry under the key "message", with no notification
        // payload, so the service builds the notification itself.
        val message = RemoteMessage.Builder("ess@fcm").addData("message", "Your shift on Friday changed").build()

        // Robolectric creates the service and runs onCreate. The message is then handed over by a
        // direct call, without any real Firebase delivery.
        Robolectric.buildService(ESSFirebaseMessagingService::class.java).create().get().onMessageReceived(message)

        // The shadow NotificationManager records every posted notification, so the size check
        // proves exactly one was posted.
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, notifications.size)
        val shown = notifications.single()
        assertEquals("ESS_Android", shown.channelId)
        assertEquals(context.getString(R.string.app_name), shown.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("Your shift on Friday changed", shown.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        // The shadow PendingIntent exposes the intent it was made from, which must target the
        // splash activity.
        val opens = shadowOf(shown.contentIntent).savedIntent
        assertEquals(ESSSplashScreenActivity::class.java.name, opens.component!!.className)
    }
}
