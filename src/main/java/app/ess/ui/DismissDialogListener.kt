/*
 * Click handler that dismisses the timed dialog given at construction, not the one passed to
 * onClick.
 */
package app.ess.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

internal class DismissDialogListener(
    private val dialog: TimedDialog,
) : TimedDialog.DialogClickListener {

    override fun onClick(dialog: Dialog?, view: View?) {
        this.dialog.dismiss()
    }
}
