/*
 * Stateless singleton click listener that dismisses whichever dialog reports the click.
 */
package ess.availability.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

internal object DialogDismissListener : TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, view: View) {
        dialog.dismiss()
    }
}
