/*
 * Dialog button listener that removes one location through
 * ESSWorkRequestDetailsActivity.removeLocation and then dismisses the dialog. The activity, the
 * list position and the location are fixed when the listener is built, so it acts on the row
 * chosen when the dialog was created.
 */
package app.worklocation.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog.DialogClickListener
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation

class ConfirmLocationDialogListener(
    private val activity: ESSWorkRequestDetailsActivity,
    private val position: Int,
    private val location: ESSAltWorkLocation?
) : DialogClickListener {
    override fun onClick(dialog: Dialog, v: View) {
        ESSWorkRequestDetailsActivity.removeLocation(activity, position, location)
        dialog.dismiss()
    }
}
