/*
 * Checks that the settings screen's scan QR code link starts the QR reader and that the reader
 * stays open. Camera permission is granted first. The settings screen is opened through its own
 * openForResult helper and built from the intent the landing started.
 */
package com.valmeza.android.rws.ess.setting

import android.Manifest
import android.app.Application
import com.reflexisinc.reflexisess43.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInTest

/** The settings QR reader: it opens from the settings screen's "scan QR code" with the camera allowed. */
@RunWith(RobolectricTestRunner::class)
class ESSQrReaderActivityTest : StandInTest() {

    @Test
    fun scanQrCodeOpensTheReader() {
        val landing = startLanding()
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA)
        // The settings screen's own opener (the sign-in screen's settings button calls it).
        ESSSettingActivity.openForResult(landing, 3203)
        val settings = Robolectric.buildActivity(ESSSettingActivity::class.java,
            shadowOf(landing).nextStartedActivityForResult.intent).setup().get()

        settings.findViewById<android.view.View>(R.id.tvScanQrCode).performClick()
        val started = shadowOf(settings).nextStartedActivityForResult
        // The reader is started for a result with request code 6838. Built from that intent with
        // the camera allowed, it must not finish at once.
        assertEquals(6838, started.requestCode)
        val reader = Robolectric.buildActivity(ESSQrReaderActivity::class.java, started.intent).setup().get()
        assertFalse(reader.isFinishing)
    }
}
