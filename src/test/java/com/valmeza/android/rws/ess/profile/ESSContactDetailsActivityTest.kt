/*
 * Tests the contact-details editor reached from the profile tab, against the associate and profile
 * records in server.data. openProfile starts the landing and keeps its profile fragment. open taps
 * a profile link, builds the started screen from its intent and idles the looper. field reads
 * inputs from the screen's first fragment. saveAndConfirm taps save and expects the success popup
 * and finishing; backToProfile checks the result code, reselects the profile tab and waits for a
 * new profile fragment showing the saved values.
 */
package com.valmeza.android.rws.ess.profile

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import app.dialog.TimedDialog
import app.ess.contact.ProfileFragment
import app.ui.ids.ViewIds
import com.google.gson.JsonObject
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

/** Editing the contact details and the emergency contacts from the profile; the profile shows what the server kept. */
@RunWith(RobolectricTestRunner::class)
class ESSContactDetailsActivityTest : StandInTest() {

    /**
     * Both fields are set by openProfile, which every test calls first; backToProfile replaces
     * profile once a new fragment has loaded.
     */
    private lateinit var landing: ESSLandingActivity
    private lateinit var profile: ProfileFragment

    @Test
    fun changedContactDetailsAreKeptAndShownOnTheProfile() {
        openProfile()
        val screen = open(ViewIds.editContactTv)
        // The screen opens filled from the stored associate.
        assertEquals(associate()["emailId"].asString, field(screen, ViewIds.emaillEdt).text.toString())
        // The country field shows a name, while the stored record keeps the code checked after the
        // save.
        assertEquals("United States", field(screen, ViewIds.countryEdtt).text.toString())

        field(screen, ViewIds.emaillEdt).setText("anna.new@example.com")
        field(screen, ViewIds.mobileEdt).setText("5550109999")
        saveAndConfirm(screen, "Your contact details are saved.")

        assertEquals("anna.new@example.com", associate()["emailId"].asString)
        assertEquals("5550109999", associate()["mobilePhone"].asString)
        // The country was not edited and is sent back as its code.
        assertEquals("USA", associate()["countryCd"].asString)
        backToProfile(screen) { text(ViewIds.profileEmailTv) == "anna.new@example.com" }
        assertEquals("5550109999", text(ViewIds.associatePhoneTv))
    }

    @Test
    fun secondEmergencyContactIsKeptAndShownOnTheProfile() {
        openProfile()
        val screen = open(ViewIds.emergencyContactTv2)

        field(screen, ViewIds.nameEdt2).setText("Lena Berg")
        field(screen, ViewIds.relationEdt2).setText("Sister")
        field(screen, ViewIds.mobileEdt2).setText("5550103003")
        saveAndConfirm(screen, "Your contact details are saved.")

        // Emergency contacts are kept per person id under profile.contacts.
        val kept = server.data().getAsJsonObject("profile").getAsJsonObject("contacts")
            .getAsJsonObject(associate()["personId"].asString)
        assertEquals("Lena Berg", kept["ec2Name"].asString)
        assertEquals("Sister", kept["ec2Relationship"].asString)
        // The first contact is sent back as it was.
        assertEquals("Erik Berg", kept["ec1Name"].asString)
        assertEquals("USA", kept["ec1CountryCd"].asString)
        backToProfile(screen) { text(ViewIds.essName2) == "Lena Berg" }
        assertEquals("Sister", text(ViewIds.ec2Relation))
        assertEquals("5550103003", text(ViewIds.essPhone2))
    }

    @Test
    fun aRefusedSaveShowsTheServersMessageAndKeepsTheScreen() {
        openProfile()
        val screen = open(ViewIds.editContactTv)
        // An address with no @ is refused by the server with the message checked below.
        field(screen, ViewIds.emaillEdt).setText("anna.at.example")
        screen.findViewById<View>(ViewIds.tvContactSave).performClick()
        waitFor("the refusal") { (ShadowDialog.getLatestDialog() as? TimedDialog)?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog() as TimedDialog
        // The refusal title differs from the success title that saveAndConfirm expects.
        assertEquals(screen.getString(R.string.R_1000000002072), dialog.title)
        assertEquals("Invalid email address: anna.at.example", dialog.message)
        dialog.findViewById<View>(ViewIds.buttonRight).performClick()
        // Closing the refusal leaves the screen open, so the user can correct the entry.
        assertFalse(screen.isFinishing)
        // The stored email is still the original one.
        assertEquals("anna.berg@example.com", associate()["emailId"].asString)
    }

    private fun associate(): JsonObject = server.data().getAsJsonArray("associates")[0].asJsonObject

    private fun openProfile() {
        landing = startLanding()
        profile = showProfile(landing)
    }

    /** Taps an edit link of the profile and starts the screen it asks for. */
    private fun open(link: Int): ESSContactDetailsActivity {
        profile.requireView().findViewById<View>(link).performClick()
        // The profile starts the editor for a result, so its intent is read from the for-result
        // queue; peek leaves it queued.
        val started = shadowOf(landing).peekNextStartedActivityForResult()
        assertEquals(ESSContactDetailsActivity::class.java.name, started.intent.component!!.className)
        // Building from the captured intent opens the part of the form that the tapped link asked
        // for.
        val screen = Robolectric.buildActivity(ESSContactDetailsActivity::class.java, started.intent).setup().get()
        // Idles so that the screen's fragment is attached before field reads from it.
        shadowOf(Looper.getMainLooper()).idle()
        return screen
    }

    private fun saveAndConfirm(screen: ESSContactDetailsActivity, message: String) {
        screen.findViewById<View>(ViewIds.tvContactSave).performClick()
        // Any showing TimedDialog ends the wait; its title and message then tell a success from a
        // refusal.
        waitFor("the save answer") { (ShadowDialog.getLatestDialog() as? TimedDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog() as TimedDialog
        assertEquals(screen.getString(R.string.R_1000000002071), dialog.title)
        assertEquals(message, dialog.message)
        dialog.findViewById<View>(ViewIds.buttonRight).performClick()
        // The right button of the success popup finishes the screen.
        assertTrue(screen.isFinishing)
    }

    /** The screen closes with the result that asks the profile to load again; the profile, opened again, loads. */
    private fun backToProfile(screen: ESSContactDetailsActivity, shown: () -> Boolean) {
        assertEquals(8888, shadowOf(screen).resultCode)
        // The old fragment is kept so the reloaded one can be told apart from it by identity.
        val before = profile
        landing.selectNavigation(R.id.navigation_profile)
        waitFor("the profile again") {
            val again = landing.supportFragmentManager.findFragmentById(R.id.flLandingSpace) as? ProfileFragment
            // The reference moves to the new fragment only once it has a view, so requireView
            // below cannot fail on it.
            if (again != null && again !== before && again.view != null) profile = again
            // The wait is done when the new profile shows an associate id and the caller's check
            // on the saved value holds.
            profile !== before && profile.requireView().findViewById<TextView>(ViewIds.associateId).text.isNotEmpty() && shown()
        }
    }

    private fun field(screen: ESSContactDetailsActivity, id: Int): EditText =
        screen.supportFragmentManager.fragments.first().requireView().findViewById<EditText>(id)

    private fun text(id: Int): String = profile.requireView().findViewById<TextView>(id).text.toString()
}
