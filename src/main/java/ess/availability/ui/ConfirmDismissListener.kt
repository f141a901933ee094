/*
 * Handles the confirm button of the dialog built by ConfirmDialogOpener: it dismisses the dialog,
 * then reloads availability in the opener's activity.
 */
package ess.availability.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity

/** Dismisses the dialog, then reloads availability in the [ESSReviewAvailabilityActivity]. */
class ConfirmDismissListener(
    private val parent: ConfirmDialogOpener
) : TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, v: View) {
        dialog.dismiss()
        ESSReviewAvailabilityActivity.reloadAvailability(parent.activity)
    }
}
