/*
 * One shared, stateless click handler that only dismisses the dialog that reports the click.
 */
package app.worklocation.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

object DismissDialogListener3: TimedDialog.DialogClickListener {

    /**
     * {@inheritDoc}
     */
    override fun onClick(dialog: Dialog, v: View) {
        dialog.dismiss()
    }

}
