package app.ess.contact

import android.app.Activity
import android.app.Application
import android.widget.ImageView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.dialog.TimedDialog
import app.ui.ids.ViewIds
import com.google.gson.JsonObject
import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity
import com.valmeza.android.rws.ess.profile.ESSProfileImageActivity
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

/** The profile screen, opened from the landing's bar: what it shows, e-mail my pass, the profile photo. */
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest : StandInTest() {

    private lateinit var landing: ESSLandingActivity

    @Test
    fun profileShowsTheAssociateTheServerKeeps() {
        val profile = openProfile()
        val associate = associate()

        assertEquals(associate["displayName"].asString, text(profile, ViewIds.profileAssociateNameTv))
        assertEquals(associate["employeeId"].asString, text(profile, ViewIds.associateId))
        assertEquals(associate["manager"].asJsonObject["userName"].asString, text(profile, ViewIds.managerId))
        assertEquals(associate["emailId"].asString, text(profile, ViewIds.profileEmailTv))
        assertEquals(associate["mobilePhone"].asString, text(profile, ViewIds.associatePhoneTv))
        val department = server.data().getAsJsonObject("store").getAsJsonArray("departments")
            .map { it.asJsonObject }.single { it["deptId"] == associate["homeDeptId"] }
        assertEquals(department["deptName"].asString, text(profile, ViewIds.associateDeptTv))
        val contacts = server.data().getAsJsonObject("profile").getAsJsonObject("contacts")
        assertEquals(contacts.getAsJsonObject(associate["personId"].asString)["ec1Name"].asString, text(profile, ViewIds.essName1))
        // commPref "E,M": e-mail and push on, SMS off.
        assertEquals(profile.getString(R.string.R_1000000002326), text(profile, ViewIds.associateOptForEmailTv))
        assertEquals(profile.getString(R.string.R_1000000002325), text(profile, ViewIds.associateOptForSmsTv))
        assertEquals(profile.getString(R.string.R_1000000002326), text(profile, ViewIds.associateOptForPushTv))
        assertEquals(View.VISIBLE, profile.requireView().findViewById<View>(ViewIds.editContactTv).visibility)
        assertTrue(server.calls().contains("POST /RWS/controller/ess/mobile/profile/details.json"))
    }

    @Test
    fun emailMyPassSendsThePassToTheTypedAddress() {
        val profile = openProfile()
        val popup = openEmailPopup(profile)

        popup.findViewById<EditText>(ViewIds.emailPassEt).setText("anna.home@example.com")
        popup.findViewById<View>(ViewIds.sendEmailPassBtn).performClick()
        waitFor("the pass answer") { (ShadowDialog.getLatestDialog() as? TimedDialog)?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog() as TimedDialog
        assertEquals(profile.getString(R.string.R_1000000002853), dialog.title)
        assertEquals("Your mobile pass was emailed to anna.home@example.com.", dialog.message)
        val sent = server.data().getAsJsonObject("profile").getAsJsonArray("sentPasses")
        assertEquals("anna.home@example.com", sent.last().asJsonObject["emailId"].asString)
    }

    @Test
    fun emailMyPassRefusesAMalformedAddress() {
        val profile = openProfile()
        val popup = openEmailPopup(profile)

        popup.findViewById<EditText>(ViewIds.emailPassEt).setText("anna.home")
        popup.findViewById<View>(ViewIds.sendEmailPassBtn).performClick()

        val dialog = ShadowDialog.getLatestDialog() as TimedDialog
        assertEquals(profile.getString(R.string.R_1000000002235), dialog.message)
        assertFalse(server.calls().any { it.contains("emailMyMobilePass") })
    }

    @Test
    fun deletingThePhotoRemovesItOnTheServerAndTheProfileShowsTheDefault() {
        // The associate has a picture on the server.
        val personId = associate()["personId"].asString
        val picture = JsonObject().apply { addProperty("fileName", "me.jpg"); addProperty("jpeg", "") }
        server.data().getAsJsonObject("profile").getAsJsonObject("pictures").add(personId, picture)
        associate().addProperty("profileImageURL", "/controller/rws/associate/attachment/profileimage/$personId.json")
        val profile = openProfile()

        // A tap on "change photo" opens the picture screen, whose picture offers the photo options.
        profile.requireView().findViewById<View>(ViewIds.changeProfileImageView).performClick()
        val started = shadowOf(landing).nextStartedActivityForResult
        assertEquals(ESSProfileImageActivity::class.java.name, started.intent.component!!.className)
        val imageScreen = Robolectric.buildActivity(ESSProfileImageActivity::class.java, started.intent).setup().get()
        imageScreen.findViewById<View>(ViewIds.profilePicEditImg).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val options = imageScreen.supportFragmentManager.fragments.filterIsInstance<EditProfilePhotoDialog>().single()
        options.requireView().findViewById<View>(ViewIds.tvDeletePhoto).performClick()
        val confirm = ShadowDialog.getLatestDialog() as TimedDialog
        assertEquals(imageScreen.getString(R.string.R_1000000002356), confirm.message)
        confirm.findViewById<View>(ViewIds.buttonRight).performClick()
        waitFor("the delete answer") { ShadowDialog.getLatestDialog().let { it is TimedDialog && it !== confirm } }
        val done = ShadowDialog.getLatestDialog() as TimedDialog
        assertEquals("Your profile picture is deleted.", done.message)
        done.findViewById<View>(ViewIds.buttonRight).performClick()

        // The picture screen closes with OK (the profile loads again); opened again, the profile shows the default.
        assertTrue(imageScreen.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(imageScreen).resultCode)
        val again = openProfile()
        val photo = again.requireView().findViewById<ImageView>(ViewIds.profileImageView)
        assertEquals(R.drawable.ess_default_profile_female, shadowOf(photo.drawable).createdFromResId)
        assertEquals("", associate()["profileImageURL"].asString)
        assertFalse(server.data().getAsJsonObject("profile").getAsJsonObject("pictures").has(personId))
        assertTrue(server.calls().contains("DELETE /RWS/controller/rws/associate/attachment/profileimage/delete/$personId.json"))
    }

    private fun associate(): JsonObject = server.data().getAsJsonArray("associates")[0].asJsonObject

    private fun openProfile(): ProfileFragment {
        if (!::landing.isInitialized) landing = startLanding()
        return showProfile(landing)
    }

    private fun openEmailPopup(profile: ProfileFragment): View {
        val toolbar = profile.requireView().findViewById<Toolbar>(ViewIds.toolbar)
        assertTrue(toolbar.menu.findItem(R.id.action_email_my_pass).isVisible)
        toolbar.menu.performIdentifierAction(R.id.action_email_my_pass, 0)
        val popup = shadowOf(context as Application).latestPopupWindow
        assertTrue(popup.isShowing)
        // Prefilled with the associate's address.
        assertEquals(associate()["emailId"].asString, popup.contentView.findViewById<EditText>(ViewIds.emailPassEt).text.toString())
        return popup.contentView
    }

    private fun text(profile: ProfileFragment, id: Int): String =
        profile.requireView().findViewById<TextView>(id).text.toString()
}
