/*
 * Shows the associate's profile picture large, lets a new one be picked in the photo dialog, and
 * uploads it on Save. The dialog reports back through PhotoSelectionListener: onPhotoSelected
 * keeps the chosen file in imageFile and previews it, and onPhotoCancelled ends the screen with
 * RESULT_OK. Save reaches the private saveProfileImage through the companion function. That
 * function sends imageFile as a multipart upload and leaves the outcome to ProfileImageCallback2.
 */
package com.valmeza.android.rws.ess.profile

import android.app.Activity
import android.net.Uri
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import app.ess.api.ProfileApi
import app.ess.base.BaseActivity
import app.ess.contact.EditProfilePhotoDialog
import app.ess.contact.ProfileImageBackListener
import app.ess.contact.ProfileImageCallback
import app.ess.contact.ProfileImageCallback2
import app.ess.contact.ProfileImageClickListener
import app.log.AppLogger
import app.network.ApiClient
import app.ui.common.CircleIconLoader
import app.ui.ids.ViewIds
import app.util.StringUtils
import com.reflexisinc.reflexisess43.R
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import java.io.File

/**
 * Full-screen view of the associate's profile picture (extras IMAGE_URL and GENDER_CODE). A tap
 * on the picture opens the photo options (delete, camera, gallery); Save uploads the picture
 * chosen there and returns RESULT_OK, so the profile reloads.
 */
class ESSProfileImageActivity : BaseActivity(), EditProfilePhotoDialog.PhotoSelectionListener {

    /**
     * One listener instance is attached to both Save and Cancel below, and it is built before
     * onCreate runs.
     */
    private val clickListener = ProfileImageClickListener(this)

    /** The picture chosen in the photo options; null until one is chosen. */
    private var imageFile: File? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_profile_image)
        findViewById<Toolbar>(ViewIds.toolbar).setNavigationOnClickListener(ProfileImageBackListener(this))
        findViewById<TextView>(ViewIds.tvProfileImageSave).setOnClickListener(clickListener)
        findViewById<TextView>(ViewIds.tvProfileImageCancel).setOnClickListener(clickListener)
        findViewById<ImageView>(ViewIds.profilePicEditImg).setOnClickListener {
            EditProfilePhotoDialog(this).show(supportFragmentManager, TAG)
        }
        // A missing IMAGE_URL extra becomes "", so it takes the default-picture branch. Any
        // GENDER_CODE other than "F", a missing one included, picks the male default.
        val imageUrl = intent.getStringExtra("IMAGE_URL") ?: ""
        if (imageUrl.isEmpty()) {
            // No picture yet: the default picture of the gender code, as on the profile.
            findViewById<ImageView>(ViewIds.profilePicEditImg).setImageResource(
                if ("F" == intent.getStringExtra("GENDER_CODE")) R.drawable.ess_default_profile_female
                else R.drawable.ess_default_profile_male
            )
        } else {
            // The remote picture is loaded asynchronously and handed to ProfileImageCallback
            // rather than set on the view here.
            CircleIconLoader.loadIntoCallback(this, imageUrl, ProfileImageCallback(this))
        }
    }

    override fun onPhotoSelected(imageUri: Uri, imageFile: File) {
        // A later selection replaces the earlier file, so only the last picture chosen is uploaded
        // on Save.
        this.imageFile = imageFile
        findViewById<ImageView>(ViewIds.profilePicEditImg).setImageURI(imageUri)
    }

    /**
     * The picture was deleted: the profile must reload.
     */
    override fun onPhotoCancelled() {
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Uploads the chosen picture as the JPEG multipart field "picture"; ProfileImageCallback2
     * confirms and returns RESULT_OK. With no new picture chosen there is nothing to save and the
     * screen closes.
     */
    private fun saveProfileImage() {
        // Copied to a local val so that the null check smart-casts it for the upload below.
        val file = imageFile
        if (file == null) {
            finish()
            return
        }
        try {
            // Progress starts before the request is built, so the catch below can stop it when
            // building or enqueuing fails.
            startProgressBar()
            // The body streams the file with the image/jpeg type; the part then carries the field
            // name "picture" and the file's own name.
            val requestBody = RequestBody.create(MediaType.parse("image/jpeg"), file)
            val part = MultipartBody.Part.createFormData("picture", file.name, requestBody)
            ApiClient.createService(ProfileApi::class.java).uploadProfileImage(part)
                .enqueue(ProfileImageCallback2(this, this))
        } catch (e: Exception) {
            stopProgressBar()
            AppLogger.error(TAG, e)
        }
    }

    companion object {
        @JvmField
        val TAG: String = StringUtils.buildTag(ESSProfileImageActivity::class.java, StringUtils.newBuilder("$"), "$")

        /**
         * This is the entry point for code outside the class, since saveProfileImage itself is
         * private.
         */
        fun saveProfileImage(activity: ESSProfileImageActivity) {
            activity.saveProfileImage()
        }
    }
}
