/*
 * Exercises the profile fragment shown from the landing. It compares what the fragment shows with
 * the server's seed JSON and checks the calls and data changes its actions cause. The landing is
 * started once per test and kept in a field, so openProfile shows the profile again on the same
 * activity, as the photo tests do after the picture changes. Screens the profile starts for a
 * result are read from the landing's shadow and built with Robolectric from the same intent. Their
 * results go back to the landing through receiveResult. Dialogs come from ShadowDialog, and the
 * pass popup from the application shadow's latest popup window.
 */
package app.ess.contact

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentValues
import android.content.Intent
import android.provider.MediaStore
import android.widget.ImageView
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.drawable.RoundedBitmapDrawable
import app.dialog.TimedDialog
import app.ui.ids.ViewIds
import com.google.gson.JsonObject
import com.reflexisinc.reflexisess43.R
import com.theartofdev.edmodo.cropper.CropImageActivity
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
import java.awt.image.BufferedImage
import javax.imageio.ImageIO

/** The profile screen, opened from the landing's bar: what it shows, e-mail my pass, the profile photo. */
@RunWith(RobolectricTestRunner::class)
class ProfileFragmentTest : StandInTest() {

    /**
     * Set by the first openProfile and reused by every later call in the same test.
     */
    private lateinit var landing: ESSLandingActivity

    @Test
    fun profileShowsTheAssociateTheServerKeeps() {
        val profile = openProfile()
        val associate = associate()

        // Each expected value is read from the seed's first associate, so the test follows the
        // data instead of fixed text.
        assertEquals(associate["displayName"].asString, text(profile, ViewIds.profileAssociateNameTv))
        assertEquals(associate["employeeId"].asString, text(profile, ViewIds.associateId))
        assertEquals(associate["manager"].asJsonObject["userName"].asString, text(profile, ViewIds.managerId))
        assertEquals(associate["emailId"].asString, text(profile, ViewIds.profileEmailTv))
        assertEquals(associate["mobilePhone"].asString, text(profile, ViewIds.associatePhoneTv))
        // single requires exactly one department whose deptId equals the associate's homeDeptId.
        // It throws if there is none or more than one.
        val department = server.data().getAsJsonObject("store").getAsJsonArray("departments")
            .map { it.asJsonObject }.single { it["deptId"] == associate["homeDeptId"] }
        assertEquals(department["deptName"].asString, text(profile, ViewIds.associateDeptTv))
        val contacts = server.data().getAsJsonObject("profile").getAsJsonObject("contacts")
        // Emergency contacts are keyed by the person id as a string, so the id is read with
        // asString.
        assertEquals(contacts.getAsJsonObject(associate["personId"].asString)["ec1Name"].asString, text(profile, ViewIds.essName1))
        // commPref "E,M": e-mail and push on, SMS off.
        assertEquals(profile.getString(R.string.R_1000000002326), text(profile, ViewIds.associateOptForEmailTv))
        assertEquals(profile.getString(R.string.R_1000000002325), text(profile, ViewIds.associateOptForSmsTv))
        assertEquals(profile.getString(R.string.R_1000000002326), text(profile, ViewIds.associateOptForPushTv))
        assertEquals(View.VISIBLE, profile.requireView().findViewById<View>(ViewIds.editContactTv).visibility)
        // The profile context's uicMap shows the weekly contract hours and hides the daily ones.
        assertTrue(text(profile, ViewIds.weeklyHoursTv).startsWith(associate["formattedMinNormalHours"].asString + " "))
        assertEquals(View.VISIBLE, profile.requireView().findViewById<View>(ViewIds.weeklyHoursLayout).visibility)
        assertEquals(View.GONE, profile.requireView().findViewById<View>(ViewIds.dailyHoursProfileLayout).visibility)
        // The exact string checks both the method and the path of the details request.
        assertTrue(server.calls().contains("POST /RWS/controller/ess/mobile/profile/details.json"))
    }

    @Test
    fun emailMyPassSendsThePassToTheTypedAddress() {
        val profile = openProfile()
        // openEmailPopup has already checked that the menu item is visible and that the field is
        // prefilled.
        val popup = openEmailPopup(profile)

        popup.findViewById<EditText>(ViewIds.emailPassEt).setText("anna.home@example.com")
        popup.findViewById<View>(ViewIds.sendEmailPassBtn).performClick()
        // The answer arrives asynchronously. The safe cast and isShowing keep the wait going until
        // a timed dialog is actually shown.
        waitFor("the pass answer") { (ShadowDialog.getLatestDialog() as? TimedDialog)?.isShowing == true }

        val dialog = ShadowDialog.getLatestDialog() as TimedDialog
        assertEquals(profile.getString(R.string.R_1000000002853), dialog.title)
        assertEquals("Your mobile pass was emailed to anna.home@example.com.", dialog.message)
        val sent = server.data().getAsJsonObject("profile").getAsJsonArray("sentPasses")
        // The server appends each sent pass, so the last entry belongs to this send.
        assertEquals("anna.home@example.com", sent.last().asJsonObject["emailId"].asString)
    }

    @Test
    fun emailMyPassRefusesAMalformedAddress() {
        val profile = openProfile()
        val popup = openEmailPopup(profile)

        popup.findViewById<EditText>(ViewIds.emailPassEt).setText("anna.home")
        // The address is refused before any request is made, so the dialog is read at once without
        // waiting.
        popup.findViewById<View>(ViewIds.sendEmailPassBtn).performClick()

        val dialog = ShadowDialog.getLatestDialog() as TimedDialog
        assertEquals(profile.getString(R.string.R_1000000002235), dialog.message)
        // No emailMyMobilePass call in the log shows that nothing reached the server.
        assertFalse(server.calls().any { it.contains("emailMyMobilePass") })
    }

    @Test
    fun deletingThePhotoRemovesItOnTheServerAndTheProfileShowsTheDefault() {
        // The associate has a picture on the server.
        val personId = associate()["personId"].asString
        // The picture is stored under the person id, and the associate's image URL points at it.
        // Both are set before the profile opens, so it loads as having a picture.
        val picture = JsonObject().apply { addProperty("fileName", "me.jpg"); addProperty("jpeg", "") }
        server.data().getAsJsonObject("profile").getAsJsonObject("pictures").add(personId, picture)
        associate().addProperty("profileImageURL", "/controller/rws/associate/attachment/profileimage/$personId.json")
        val profile = openProfile()

        // A tap on "change photo" opens the picture screen, whose picture offers the photo options.
        profile.requireView().findViewById<View>(ViewIds.changeProfileImageView).performClick()
        // The picture screen is started for a result, so its intent is recorded on the landing's
        // shadow.
        val started = shadowOf(landing).nextStartedActivityForResult
        assertEquals(ESSProfileImageActivity::class.java.name, started.intent.component!!.className)
        // Building it from the recorded intent gives the picture screen the extras the profile
        // passed.
        val imageController = Robolectric.buildActivity(ESSProfileImageActivity::class.java, started.intent).setup()
        imageController.get().findViewById<View>(ViewIds.profilePicEditImg).performClick()
        // Re-created (rotation), the screen closes the options, whose caller is gone; a tap opens them again.
        val imageScreen = imageController.recreate().get()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(imageScreen.supportFragmentManager.fragments.none { it is EditProfilePhotoDialog })
        imageScreen.findViewById<View>(ViewIds.profilePicEditImg).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // single also checks that exactly one options dialog exists after the second tap.
        val options = imageScreen.supportFragmentManager.fragments.filterIsInstance<EditProfilePhotoDialog>().single()
        options.requireView().findViewById<View>(ViewIds.tvDeletePhoto).performClick()
        val confirm = ShadowDialog.getLatestDialog() as TimedDialog
        assertEquals(imageScreen.getString(R.string.R_1000000002356), confirm.message)
        confirm.findViewById<View>(ViewIds.buttonRight).performClick()
        // The confirmation is itself a TimedDialog, so the wait looks for a different instance:
        // the server's answer.
        waitFor("the delete answer") { ShadowDialog.getLatestDialog().let { it is TimedDialog && it !== confirm } }
        val done = ShadowDialog.getLatestDialog() as TimedDialog
        assertEquals("Your profile picture is deleted.", done.message)
        done.findViewById<View>(ViewIds.buttonRight).performClick()

        // The picture screen closes with OK (the profile loads again); opened again, the profile shows the default.
        assertTrue(imageScreen.isFinishing)
        // RESULT_OK is what makes the profile load again once the result reaches it.
        assertEquals(Activity.RESULT_OK, shadowOf(imageScreen).resultCode)
        // On the same landing, this shows the profile again and fetches its details anew.
        val again = openProfile()
        val photo = again.requireView().findViewById<ImageView>(ViewIds.profileImageView)
        // createdFromResId shows that the photo was inflated from the default drawable resource.
        assertEquals(R.drawable.ess_default_profile_female, shadowOf(photo.drawable).createdFromResId)
        assertEquals("", associate()["profileImageURL"].asString)
        assertFalse(server.data().getAsJsonObject("profile").getAsJsonObject("pictures").has(personId))
        // The delete goes by DELETE to the person's profileimage delete path.
        assertTrue(server.calls().contains("DELETE /RWS/controller/rws/associate/attachment/profileimage/delete/$personId.json"))
    }

    @Test
    fun aPictureChosenFromTheGalleryIsCroppedSavedAndShownOnTheProfile() {
        // Granted, as the profile asks for them; its request left unanswered would take the gallery's result.
        shadowOf(context as Application).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Read before the profile opens and used after the save to find the stored picture.
        val personId = associate()["personId"].asString
        // No clock: the home screen would first ask for the location screen's result.
        server.data().getAsJsonObject("productFeatures").addProperty("ENABLE_MOBILE_CLOCK", "N")
        val profile = openProfile()
        // With no picture yet, "change photo" offers the photo options at once.
        profile.requireView().findViewById<View>(ViewIds.changeProfileImageView).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // The options dialog is in the profile's parent fragment manager, which is the landing's.
        val options = profile.parentFragmentManager.fragments.filterIsInstance<EditProfilePhotoDialog>().single()
        options.requireView().findViewById<View>(ViewIds.tvChoosePhoto).performClick()
        // Choosing a photo starts an ACTION_PICK intent for a result from the landing.
        val pick = shadowOf(landing).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)

        // The gallery hands back a picture of the device's media store.
        val picked = landing.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "beach.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        })!!
        // A 64 by 48 RGB JPEG is written, so the cropper has a real image to decode.
        landing.contentResolver.openOutputStream(picked)!!.use { ImageIO.write(BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", it) }
        // The pick result goes to the landing, and from there on to the profile.
        shadowOf(landing).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picked))

        // The cropper opens on it; its crop button hands the cropped picture back, which is saved.
        val crop = shadowOf(landing).nextStartedActivityForResult
        assertEquals(CropImageActivity::class.java.name, crop.intent.component!!.className)
        val cropper = Robolectric.buildActivity(CropImageActivity::class.java, crop.intent).setup().get()
        // clickMenuItem returns true only if the cropper handled the item. The cropper then sets
        // RESULT_OK and a result intent.
        assertTrue(shadowOf(cropper).clickMenuItem(1))
        assertEquals(Activity.RESULT_OK, shadowOf(cropper).resultCode)
        // The cropper's own result intent is passed back unchanged, and that is what starts the
        // upload.
        shadowOf(landing).receiveResult(crop.intent, Activity.RESULT_OK, shadowOf(cropper).resultIntent)
        waitFor("the save answer") { (ShadowDialog.getLatestDialog() as? TimedDialog)?.message == "Your profile picture is saved." }
        // After the save, the server holds a picture under the person id.
        assertTrue(server.data().getAsJsonObject("profile").getAsJsonObject("pictures").has(personId))

        // OK reloads the profile, which shows the saved picture.
        (ShadowDialog.getLatestDialog() as TimedDialog).findViewById<View>(ViewIds.buttonRight).performClick()
        val photo = profile.requireView().findViewById<ImageView>(ViewIds.profileImageView)
        // A RoundedBitmapDrawable shows that a downloaded bitmap has replaced the default
        // resource.
        waitFor("the picture on the profile") { photo.drawable is RoundedBitmapDrawable }
    }

    /**
     * Read live from the server data, so changes made during a test appear on later calls.
     */
    private fun associate(): JsonObject = server.data().getAsJsonArray("associates")[0].asJsonObject

    private fun openProfile(): ProfileFragment {
        // Only the first call starts a landing. Later calls reuse it, so results and fragments
        // stay on one activity.
        if (!::landing.isInitialized) landing = startLanding()
        return showProfile(landing)
    }

    private fun openEmailPopup(profile: ProfileFragment): View {
        val toolbar = profile.requireView().findViewById<Toolbar>(ViewIds.toolbar)
        assertTrue(toolbar.menu.findItem(R.id.action_email_my_pass).isVisible)
        // Runs the menu item as a tap would. The popup then appears as the application shadow's
        // latest popup window.
        toolbar.menu.performIdentifierAction(R.id.action_email_my_pass, 0)
        val popup = shadowOf(context as Application).latestPopupWindow
        assertTrue(popup.isShowing)
        // Prefilled with the associate's address.
        assertEquals(associate()["emailId"].asString, popup.contentView.findViewById<EditText>(ViewIds.emailPassEt).text.toString())
        return popup.contentView
    }

    /**
     * Reads a TextView's text from the profile's view, which requireView needs to exist.
     */
    private fun text(profile: ProfileFragment, id: Int): String =
        profile.requireView().findViewById<TextView>(id).text.toString()
}
