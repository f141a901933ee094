/*
 * Both entry points are called by the Firebase messaging framework and hand their data straight on
 * without processing it. Nothing is held in fields, so each call stands alone and the order of
 * calls does not matter.
 */
package com.valmeza.android.rws.ess.notification

import app.cache.GlobalPreferences
import app.ess.push.PushNotificationHandler
import com.google.firebase.iid.FirebaseInstanceId
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

/**
 * Receives the push messages of the ESS server: PushNotificationHandler shows each one, or keeps it
 * while the mute hours are on. A new registration token is kept under REGISTRATION_ID, which the
 * set-up call sends to the server.
 */
class ESSFirebaseMessagingService : FirebaseMessagingService() {

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // A new handler is built for every message, so nothing carries over from one message to
        // the next.
        PushNotificationHandler(this).onMessageReceived(remoteMessage)
    }

    override fun onNewToken(token: String) {
        // Each new token overwrites the one stored before, so only the latest token is kept.
        GlobalPreferences.getInstance().putString("REGISTRATION_ID", token)
    }

    companion object {
        /** The current registration token of this app instance, or null before one is issued. */
        @JvmStatic
        fun getToken(): String? {
            return FirebaseInstanceId.getInstance().token
        }
    }
}
