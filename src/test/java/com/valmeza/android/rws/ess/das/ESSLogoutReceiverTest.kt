/*
 * Checks that the logout broadcast ends the session. The landing starts, the foreground event is
 * given, and all intents started so far are drained. A registration id is then stored, and the
 * cached UIC data must exist. After IS_LOGOUT is sent to ESSLogoutReceiver and the main looper
 * runs, the cached data and auth token must be cleared, the registration id kept, and the splash
 * screen started with FLAG_ACTIVITY_CLEAR_TASK.
 */
package com.valmeza.android.rws.ess.das

import android.app.Application
import android.content.Intent
import android.os.Looper
import app.cache.GlobalPreferences
import app.config.NetworkConfig
import com.valmeza.android.rws.ess.startup.ESSSplashScreenActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInTest

/** Logout sent by another app of the same maker. */
@RunWith(RobolectricTestRunner::class)
class ESSLogoutReceiverTest : StandInTest() {

    @Test
    fun logoutFromAnotherAppClearsTheSessionAndStartsTheAppAgain() {
        startLanding()
        // The app's start set up its module (product 1792). Robolectric installs no content providers, so the
        // manifest's lifecycle-process provider never reports the app in the foreground: the event ESSApplication's
        // observer gets from it on a device is given here.
        ESSAppObserver(context).onForeground()
        val started = shadowOf(context as Application)
        // Drains earlier intents so that the next one read is the one the logout starts.
        while (started.nextStartedActivity != null) Unit
        val prefs = GlobalPreferences.getInstance()
        // Stored before the broadcast so the test can show that logout leaves this key untouched.
        prefs.putString("REGISTRATION_ID", "device-1")
        assertNotNull(prefs.getObject<Any?>(Any::class.java, "UIC_DATA"))

        context.sendBroadcast(Intent(context, ESSLogoutReceiver::class.java).setAction("IS_LOGOUT"))
        // The broadcast is delivered on the main looper, so the looper is idled before any result
        // is read.
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(prefs.getObject<Any?>(Any::class.java, "UIC_DATA"))
        assertEquals("", NetworkConfig.getInstance().authToken)
        assertEquals("device-1", prefs.getString("REGISTRATION_ID", ""))
        val launcher = started.nextStartedActivity
        assertEquals(ESSSplashScreenActivity::class.java.name, launcher.component!!.className)
        // Masking with the flag checks that it is set, whatever other flags the intent carries.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, launcher.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }
}
