/*
 * Turns incoming Firebase messages into system notifications, or stores them while the mute window
 * is active. onMessageReceived reads the mute configuration from GlobalPreferences. Inside the
 * window it appends an ESSPushNotificationData to the list saved under MUTED_NOTIFICATION_LIST;
 * otherwise it calls showNotification, which makes sure the channel exists and hands off to
 * postNotification to build and post the notification. Each of the three methods catches and logs
 * exceptions, so a failing message is dropped instead of reaching the caller. The counter in the
 * companion object gives each posted notification a new id.
 */
package app.ess.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import androidx.core.app.NotificationCompat
import app.cache.GlobalPreferences
import app.log.AppLogger
import app.util.time.TimeFormatter
import com.google.firebase.messaging.RemoteMessage
import com.valmeza.android.rws.ess.model.ESSNotificationMuteObject
import com.valmeza.android.rws.ess.model.ESSPushNotificationData
import com.valmeza.android.rws.ess.startup.ESSSplashScreenActivity
import com.reflexisinc.reflexisess43.R
import java.util.ArrayList
import java.util.Date

/**
 * The Context supplies resources, the notification system service and the launch intent, and both
 * title strings are read once at construction.
 */
class PushNotificationHandler(val context: Context) {

    companion object {
        /**
         * This evaluates to "$PushNotificationHandler$"; each backslash keeps a dollar sign
         * literal instead of starting a string template.
         */
        val logTag = "\$" + PushNotificationHandler::class.java.simpleName + "\$"
        /**
         * This lives in the companion object, so every handler instance shares one count.
         * postNotification increments it after each notify, so a new notification gets a fresh id
         * and does not replace the previous one.
         */
        var notificationId = 0
    }

    /**
     * Fallback text used when a message has neither a usable data value nor a notification body.
     */
    val defaultTitle: String = context.resources.getString(R.string.R_1000000002715)
    val appName: String = context.resources.getString(R.string.app_name)

    /**
     * The default notification sound, resolved once per instance and applied to every notification
     * this instance posts.
     */
    var soundUri: Uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

    fun onMessageReceived(remoteMessage: RemoteMessage?) {
        remoteMessage ?: return

        // Any failure below, such as a cast of stored preference data or a preference read, lands
        // in the catch, which logs it and drops the message.
        try {
            // A null result passes the nullable cast and leaves the message unmuted.
            val muteConfig: ESSNotificationMuteObject? = GlobalPreferences.getInstance().getObject(MuteConfigTypeToken().type, "MUTE_PUSH_NOTIFICATION_CONFIG") as ESSNotificationMuteObject?
            // While muted, messages are stored instead of being shown. A window whose end is
            // before its start (22:00 to 07:00) runs across midnight.
            val now = TimeFormatter.toTimeValue(Date())
            // Both bounds are inclusive. In a 09:00 to 17:00 window, a message at 12:00 is stored
            // and one at 18:00 is shown; when start equals end, only that exact time value is
            // muted.
            if (muteConfig != null && muteConfig.isNotificationMuted && (if (muteConfig.muteStartTime <= muteConfig.muteEndTime)
                        muteConfig.muteStartTime <= now && now <= muteConfig.muteEndTime
                    else now >= muteConfig.muteStartTime || now <= muteConfig.muteEndTime)) {
                // The list is loaded, appended to, then saved back under the same key, so messages
                // stored during earlier muted periods are kept. A list that was never saved starts
                // empty.
                var mutedNotificationList: MutableList<ESSPushNotificationData>? = GlobalPreferences.getInstance().getObject(MutedNotificationListLoadToken().type, "MUTED_NOTIFICATION_LIST") as MutableList<ESSPushNotificationData>?
                if (mutedNotificationList == null) {
                    mutedNotificationList = ArrayList()
                }
                // Only the first data value is stored. If the data map is empty, the notification
                // body or the default title is stored instead.
                mutedNotificationList.add(ESSPushNotificationData(System.currentTimeMillis(), appName, remoteMessage.data.values.firstOrNull() ?: remoteMessage.notification?.body ?: defaultTitle))
                GlobalPreferences.getInstance().putObject(MutedNotificationListSaveToken().type, "MUTED_NOTIFICATION_LIST", mutedNotificationList)
            } else {
                // A message with both a notification payload and data passes this check and the
                // next one, and so produces two notifications.
                if (remoteMessage.notification != null) {
                    // Falls back to the default title string when the notification has no body.
                    val body = remoteMessage.notification?.body ?: defaultTitle
                    showNotification(appName, body, System.currentTimeMillis())
                }

                if (remoteMessage.data.isNotEmpty()) {
                    // next() cannot fail because the map was just checked as non-empty. Which
                    // value comes first follows the map's iteration order, and only that value is
                    // shown.
                    val body = remoteMessage.data.values.iterator().next()
                    showNotification(appName, body, System.currentTimeMillis())
                }
            }


        } catch (e: Exception) {
            AppLogger.error(logTag, e)
        }

    }

    /**
     * The builder's channel id must match the channel created below, because on Android 8 and
     * later a notification without an existing channel is not shown.
     */
    fun showNotification(title: String, message: String, time: Long) {
        try {
            val builder = NotificationCompat.Builder(context, "ESS_Android")
            // Channels exist only from Android 8 (API 26). Recreating an existing channel with the
            // same id leaves the importance the user chose in place, so repeating this for each
            // notification keeps user settings.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = NotificationChannel("ESS_Android", "ESS Notification Channel", NotificationManager.IMPORTANCE_DEFAULT)
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                notificationChannel.description = "ESS Notification Channel description"
                notificationManager.createNotificationChannel(notificationChannel)
            }
            // time becomes the notification's timestamp through setWhen in postNotification.
            postNotification(builder, time, title, message, soundUri)
        } catch (e: Exception) {
            AppLogger.error(logTag, e)
        }

    }

    /**
     * Builds the notification on the given builder, with a tap action that opens the splash
     * activity, and posts it under the current shared id.
     */
    fun postNotification(builder: NotificationCompat.Builder, time: Long, title: String, message: String, soundUri: Uri) {
        try {
            NotificationCompat.InboxStyle().addLine(message)
            val resultIntent = Intent(context.applicationContext, ESSSplashScreenActivity::class.java)
            resultIntent.action = Intent.ACTION_MAIN
            resultIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            // Assigning flags replaces any flags already set. NEW_TASK lets the activity start
            // when the app has no task in front.
            resultIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // Request code 0 means notifications created here share a matching PendingIntent. All
            // of them open the splash activity. Android 12 and later require a mutability flag.
            val resultPendingIntent = PendingIntent.getActivity(context.applicationContext, 0, resultIntent,
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_IMMUTABLE else 0)
            // BigTextStyle shows the full message when expanded, setContentText gives the
            // collapsed line, and setAutoCancel removes the notification once it is tapped.
            val notification = builder.setSmallIcon(R.drawable.ic_launcher_foreground).setDefaults(Notification.DEFAULT_ALL).setTicker(title).setWhen(time).setAutoCancel(true)
                    .setContentTitle(title).setSound(soundUri).setStyle(NotificationCompat.BigTextStyle().setBigContentTitle(title).bigText(message))
                    .setContentText(message).setContentIntent(resultPendingIntent).build()

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.notify(notificationId, notification)
            // The id advances only after notify returns. If building or posting throws, the same
            // id is used for the next notification.
            notificationId++
        } catch (e: Exception) {
            AppLogger.error(logTag, e)
        }

    }
}
