/*
 * Dialog for changing the associate's profile photo. It offers delete, take, choose and close
 * options, and one PhotoOptionsClickListener handles all four. Camera and gallery results come
 * back in onActivityResult, where the image goes to ImageCompressor and then to the
 * PhotoSelectionListener, and the dialog then dismisses itself. Delete passes through a confirm
 * prompt to loadAssociateDetails, and PhotoDetailsResponseCallback shows the server's answer. The
 * associate details cached in GlobalPreferences decide whether delete is shown and supply the
 * person id, and granted permissions decide whether take and choose are shown.
 */
package app.ess.contact

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.system.Os
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import app.cache.GlobalPreferences
import app.ess.api.ProfileApi
import app.ess.base.BaseDialogFragment
import app.log.AppLogger
import app.network.ApiClient
import app.ui.common.ImageCompressor
import app.ui.ids.ViewIds
import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAssociateBasicDetails
import com.reflexisinc.reflexisess43.R
import java.io.File

class EditProfilePhotoDialog() :
     BaseDialogFragment() {
    /**
     * Read once, when the instance is built, from the preference key ASSOCIATE_BASIC_DETAIL. It
     * may be null, but onViewCreated and loadAssociateDetails dereference it with !!, so the
     * details must be cached before the dialog is shown.
     */
    private val associateDetails = GlobalPreferences.getInstance().getObject(object :
         TypeToken<ESSAssociateBasicDetails>() {

    }.type, "ASSOCIATE_BASIC_DETAIL") as ESSAssociateBasicDetails?
    var photoListener: PhotoSelectionListener? = null
    /**
     * Set by openCameraForPhoto and read back for request code 1. It is kept only in memory.
     */
    private var photoUri: Uri? = null

    /**
     * Callers use this constructor to attach the listener that receives the chosen photo or the
     * cancel.
     */
    constructor(onPhotoListener: PhotoSelectionListener) : this() {
        val cameraPermissions = arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        this.photoListener = onPhotoListener
    }


    /**
     * One handler serves all four option views and tells them apart by view id.
     */
    private val itemClickListener: View.OnClickListener =
        PhotoOptionsClickListener(this)

    /**
     * onPhotoSelected receives the image after ImageCompressor has run on it. onPhotoCancelled is
     * called from the OK button of the delete-result dialog.
     */
    interface PhotoSelectionListener {
        fun onPhotoSelected(imageUri: Uri, imageFile: File)

        fun onPhotoCancelled()
    }


    override fun createContentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.edit_profile_pic, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Re-created by the system (rotation, process restore), the dialog has lost its caller's
        // listener, so it closes and the user asks again.
        if (savedInstanceState != null) return dismiss()
        view.findViewById<TextView>(ViewIds.tvDeletePhoto).also { delete ->
            delete.setOnClickListener(itemClickListener)
        }

        view.findViewById<TextView>(ViewIds.tvTakePhoto).also { capture ->
            capture.setOnClickListener(itemClickListener)
        }

        view.findViewById<TextView>(ViewIds.tvChoosePhoto).also { upload ->
            upload.setOnClickListener(itemClickListener)
        }

        view.findViewById<TextView>(ViewIds.tvImageClose).also { close ->
            close.setOnClickListener(itemClickListener)
        }

        // Delete is hidden when the image URL is null or empty, because there is nothing to
        // remove.
        if (associateDetails!!.profileImageURL.isNullOrEmpty()) {
            view.findViewById<TextView>(ViewIds.tvDeletePhoto).also { delete ->
                delete.visibility = View.GONE
            }
        }

        // Permissions are only checked here, not requested. Choose is shown only when
        // WRITE_EXTERNAL_STORAGE is granted, and take (below) only when CAMERA is granted.
        if (ContextCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            view.findViewById<LinearLayout>(ViewIds.choosePhotoLayout).also { choosePhotoLayout ->
                choosePhotoLayout.visibility = View.VISIBLE
            }

        } else {
            view.findViewById<LinearLayout>(ViewIds.choosePhotoLayout).also { choosePhotoLayout ->
                choosePhotoLayout.visibility = View.GONE
            }
        }

        if (ContextCompat.checkSelfPermission(
                activity!!,
                Manifest.permission.CAMERA
            )
            == PackageManager.PERMISSION_GRANTED
        ) {
            view.findViewById<LinearLayout>(ViewIds.takePhotoLayout).also { takePhotoLayout ->
                takePhotoLayout.visibility = View.VISIBLE
            }

        } else {
            view.findViewById<LinearLayout>(ViewIds.takePhotoLayout).also { takePhotoLayout ->
                takePhotoLayout.visibility = View.GONE
            }
        }
    }

    /**
     * Sends the delete-image request for the cached person id. This dialog serves as both the
     * callback's target and its ServiceCallHandler. PhotoDetailsResponseCallback stops the
     * progress bar on success. An exception thrown while building or enqueuing the call is only
     * logged.
     */
    fun loadAssociateDetails() {
        try {
            startProgressBar()
            val call = ApiClient.createService(ProfileApi::class.java).deleteProfileImage(
                associateDetails!!.personId.toString()
            )
            call.enqueue(
                PhotoDetailsResponseCallback(this, this)
            )
        } catch (e: Exception) {
            AppLogger.error(TAG, e)
        }
    }

    /**
     * Each capture goes to pic.png in the external cache directory, so it overwrites the previous
     * one. Above API 23 the camera gets a FileProvider content URI; at 23 or below it gets a file
     * URI. Nothing starts unless the fragment is attached.
     */
    fun openCameraForPhoto() {
        val path = context!!.externalCacheDir?.path
        val photo = File(path, "pic.png")
        val myCameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (Build.VERSION.SDK_INT > 23) {
            if (isAdded && activity != null) {
                photoUri = FileProvider.getUriForFile(
                    activity!!,
                    "com.reflexisinc.reflexisess43",
                    photo
                )

                myCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                myCameraIntent.putExtra("android.intent.extra.screenOrientation", 5)
                myCameraIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                startActivityForResult(myCameraIntent, 1)
            }
        } else {
            if (isAdded && activity != null) {
                myCameraIntent.putExtra(
                    MediaStore.EXTRA_OUTPUT,
                    Uri.fromFile(photo)
                )
                myCameraIntent.putExtra("android.intent.extra.screenOrientation", 5)
                myCameraIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                photoUri = Uri.fromFile(photo)
                startActivityForResult(myCameraIntent, 1)
            }
        }
    }

    /**
     * Request code 2 is matched in onActivityResult, and the picked image returns as a content URI
     * in the result data.
     */
    fun openGalleryForPhoto() {
        val myGalleryIntent =
            Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
        startActivityForResult(myGalleryIntent, 2)
    }

    @SuppressLint("Recycle")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val photo: File?
        val path: String?
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    val fileDescriptor: ParcelFileDescriptor?
                    if (Build.VERSION.SDK_INT > 23) {
                        fileDescriptor = activity!!.contentResolver
                            .openFileDescriptor(photoUri!!, "rw")
                        photo =
                            File("/proc/self/fd/" + fileDescriptor?.fd)
                        path = Os.readlink(photo.absolutePath)

                    } else {
                        // A file URI already carries the path. Observers of the URI are told that
                        // it changed.
                        val source = photoUri
                        path = source?.path
                        photo = File(path)
                        activity!!.contentResolver.notifyChange(source!!, null)
                    }

                    // The listener receives the capture URI together with a File for the same
                    // path, once the compressor has run.
                    ImageCompressor.resizeAndSave(photo, path, activity)
                    val imageFile = File(path)
                    photoListener?.onPhotoSelected(photoUri!!, imageFile)
                    dismiss()
                }

                // If the data is null, or the query has no row or no usable DATA path, the method
                // returns without dismissing, so the user can pick again.
                2 -> if (data != null) {
                    val contentURI = data.data
                    val filePathColumn =
                        arrayOf(MediaStore.Images.Media.DATA)
                    val cursor = activity!!.contentResolver.query(
                        contentURI!!,
                        filePathColumn,
                        null,
                        null,
                        null
                    )
                    if (cursor == null || !cursor.moveToFirst()) {
                        cursor?.close()
                        return
                    }
                    val columnIndex = cursor.getColumnIndex(filePathColumn[0])
                    val picturePath = if (columnIndex >= 0) cursor.getString(columnIndex) else null
                    cursor.close()
                    if (picturePath == null) return

                    photo = File(picturePath)
                    ImageCompressor.resizeAndSave(photo, picturePath, activity)
                    // Unlike the camera branch, the listener receives the gallery's own content
                    // URI.
                    photoListener?.onPhotoSelected(contentURI, photo)
                    dismiss()
                }
            }
        }
    }

    companion object {
        /**
         * The log tag is wrapped in dollar signs, giving $EditProfilePhotoDialog$.
         */
        private val TAG = "\$" + EditProfilePhotoDialog::class.java.simpleName + "\$"
    }
}
