/*
 * Opens About us from the landing and checks the build number and build date it shows. It then
 * follows the email-logs action into a chooser that wraps a send intent, and taps the toolbar's
 * only image button to reach the profile screen. The @After hook runs forgetLicences after every
 * test, whether it passes or fails.
 */
package app.ess.ui

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.ess.contact.ProfileFragment
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivityTest.Companion.forgetLicences
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivityTest.Companion.shown
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivityTest.Companion.tap
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import standin.StandInTest

/** About us: the build it shows, emailing the logs, and the avatar to the profile. */
@RunWith(RobolectricTestRunner::class)
class AboutUsFragmentTest : StandInTest() {

    @After
    fun forget() = forgetLicences()

    @Test
    fun aboutShowsTheBuildAndMailsTheLogs() {
        val landing = startLanding()
        tap(landing, landing.getString(R.string.R_1000000002057))
        val view = shown(landing).requireView()

        assertEquals("5129", view.findViewById<TextView>(ViewIds.tvBuildVersion).text.toString())
        assertEquals(landing.getString(R.string.build_date), view.findViewById<TextView>(ViewIds.tvBuildDate).text.toString())

        view.findViewById<View>(ViewIds.tvEmailLogs).performClick()
        // Emailing the logs starts a chooser for a result, and the send intent travels inside that
        // chooser as EXTRA_INTENT.
        val chooser = shadowOf(landing).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The suppression covers the untyped getParcelableExtra, which newer API levels deprecate
        // in favour of the overload that takes a class.
        @Suppress("DEPRECATION")
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertEquals("ESS logs", mail.getStringExtra(Intent.EXTRA_SUBJECT))

        val toolbar = view.findViewById<Toolbar>(ViewIds.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        assertEquals(ProfileFragment::class.java, shown(landing).javaClass)
    }
}
