/*
 * Dialog button listener that dismisses the dialog and then sends the user to login, using the
 * context from the owning callback's handler.
 */
package ess.commons.callback

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.startup.ESSSplashScreenActivity

class LoginNavigateListener(private val owner: ServiceCallback<*>) : TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        ESSSplashScreenActivity.navigateToLogin(owner.serviceCallHandler.getContext())
    }
}
