/*
 * OK button of the delete-result dialog. It closes that dialog, then tells the photo dialog's
 * listener, if one is set, that no photo was chosen.
 */
package app.ess.contact

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

class PhotoDialogCancelListener(
    private val owner: PhotoDetailsResponseCallback
) : TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, requester: View?) {
        dialog.dismiss()
        val photoListener: EditProfilePhotoDialog.PhotoSelectionListener? =
            owner.photoDialog.photoListener
        photoListener?.onPhotoCancelled()
    }

}
