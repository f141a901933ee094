package app.worklocation.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity

/**
 * Dialog button click listener that calls processMap() on the activity and dismisses the dialog.
 */
internal class WorkRequestDetailsClickListener(val activity: ESSWorkRequestDetailsActivity): TimedDialog.DialogClickListener {

    /**
     * Both arguments may be null; processMap runs first, and the dismiss is skipped when no dialog
     * is given.
     */
    override fun onClick(dialog: Dialog?, v: View?) {
        activity.processMap()
        dialog?.dismiss()
    }
}
