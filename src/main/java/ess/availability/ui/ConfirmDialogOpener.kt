/*
 * Opens a two-button TimedDialog that asks the user to confirm. The left button only dismisses the
 * dialog. The right button hands the opener to ConfirmDismissListener, which reloads availability
 * in the activity.
 */
package ess.availability.ui

import android.view.View
import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity
import com.reflexisinc.reflexisess43.R

// ─────────────────────────────────────────────────────────────────────────────
// Button listeners
// ─────────────────────────────────────────────────────────────────────────────

/** Opens a confirmation dialog; confirming is handled by [ConfirmDismissListener]. */
class ConfirmDialogOpener(
    val activity: ESSReviewAvailabilityActivity
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val dialog = TimedDialog(activity).apply {
            type = 2
            title = activity.getString(R.string.R_1000000002272)
            message = activity.getString(R.string.R_1000000003139)
            leftText = activity.getString(R.string.R_1000000002095)
            leftListener = NoOpDismissListener
            rightText = activity.getString(R.string.R_1000000002272)
            // Inside apply, this is the dialog, so the opener is named explicitly;
            // ConfirmDismissListener reads its activity from the opener.
            rightListener = ConfirmDismissListener(this@ConfirmDialogOpener)
        }
        dialog.show()
    }
}
