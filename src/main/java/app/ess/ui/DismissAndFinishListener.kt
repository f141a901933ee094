/*
 * Click handler for a timed dialog. It dismisses the dialog, then finishes the settings activity
 * with RESULT_OK.
 */
package app.ess.ui

import android.app.Activity
import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.setting.ESSSettingActivity

internal class DismissAndFinishListener(
    private val activity: ESSSettingActivity,
    private val dialog: TimedDialog,
) : TimedDialog.DialogClickListener {

    override fun onClick(dialog: Dialog?, view: View?) {
        // Dismisses the dialog stored at construction, not the dialog argument.
        this.dialog.dismiss()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
