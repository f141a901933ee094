/*
 * Dialog button handler that dismisses the dialog first and then finishes the preference activity
 * behind it.
 */
package app.ess.contact

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.profile.ESSPreferenceActivity

class FinishDialogListener(val activity: ESSPreferenceActivity) : TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        activity.finish()
    }
}
