/*
 * Dialog button handler that calls the activity's fetchConfig, then dismisses the dialog, then
 * finishes the activity, in that order.
 */
package app.ess.dashboard.home

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.dashboard.ESSLandingActivity

class LogoutDialogListener(private val landingActivity: ESSLandingActivity) : TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, view: View) {
        landingActivity.fetchConfig()
        dialog.dismiss()
        landingActivity.finish()
    }
}
