/*
 * Confirm button of the delete prompt: it sends the delete request through the photo dialog, then
 * closes the prompt.
 */
package app.ess.contact

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

class PhotoDeleteConfirmListener(private val owner: PhotoOptionsClickListener):
    TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, requester: View?) {
        owner.photoDialog.loadAssociateDetails()
        dialog.dismiss()
    }
}
