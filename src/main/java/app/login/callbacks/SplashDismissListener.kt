/*
 * Relaunches the splash screen from the login activity each time the dialog it is attached to is
 * dismissed, however that dismissal happens.
 */
package app.login.callbacks

import android.content.DialogInterface
import com.valmeza.android.rws.ess.login.ESSLoginActivity
import com.valmeza.android.rws.ess.startup.ESSSplashScreenActivity

class SplashDismissListener(private val activity: ESSLoginActivity) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        ESSSplashScreenActivity.relaunch(activity)
    }
}
