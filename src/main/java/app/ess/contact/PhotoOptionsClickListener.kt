/*
 * Handles taps on the photo dialog's options by view id. Take and choose start the camera or the
 * gallery, and close dismisses the dialog. Ids not listed are ignored.
 */
package app.ess.contact

import android.view.View
import app.dialog.TimedDialog
import com.reflexisinc.reflexisess43.R

class PhotoOptionsClickListener(val photoDialog: EditProfilePhotoDialog) : View.OnClickListener {
    override fun onClick(requester: View) {
        when (requester.id) {
            R.id.tvDeletePhoto -> {
                // Delete takes two steps: the right button sends the request through
                // PhotoDeleteConfirmListener, and the left button only closes the prompt.
                val dialog = TimedDialog(photoDialog.requireContext()).apply {
                    type = 1
                    title = photoDialog.getString(R.string.R_1000000002355)
                    message = photoDialog.getString(R.string.R_1000000002356)
                    rightText =
                        photoDialog.getString(R.string.R_1000000002326)
                    rightListener = PhotoDeleteConfirmListener(this@PhotoOptionsClickListener)
                    leftText =
                        photoDialog.getString(R.string.R_1000000002325)
                    leftListener = DismissDialogListener3
                }
                dialog.show()
            }

            R.id.tvTakePhoto -> {
                photoDialog.openCameraForPhoto()
            }

            R.id.tvChoosePhoto -> {
                photoDialog.openGalleryForPhoto()
            }

            R.id.tvImageClose -> photoDialog.dismiss()
        }
    }

}
