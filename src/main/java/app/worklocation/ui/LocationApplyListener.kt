/*
 * Confirming the dialog applies the location given at construction to the request-details activity
 * and then closes the dialog, in that order.
 */
package app.worklocation.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation

class LocationApplyListener(
        private val activity: ESSWorkRequestDetailsActivity,
        private val location: ESSAltWorkLocation
): TimedDialog.DialogClickListener {

    /**
     * {@inheritDoc}
     */
    override fun onClick(dialog: Dialog, v: View) {
        activity.applyLocation(location)
        dialog.dismiss()
    }

}
