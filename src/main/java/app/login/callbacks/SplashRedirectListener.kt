/*
 * Dialog click handler that first dismisses the dialog, then relaunches the splash screen from the
 * login activity; it acts on a click rather than on any dismissal.
 */
package app.login.callbacks

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog.DialogClickListener
import com.valmeza.android.rws.ess.login.ESSLoginActivity
import com.valmeza.android.rws.ess.startup.ESSSplashScreenActivity

class SplashRedirectListener(private val activity: ESSLoginActivity) : DialogClickListener {
    override fun onClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        ESSSplashScreenActivity.relaunch(activity)
    }
}
