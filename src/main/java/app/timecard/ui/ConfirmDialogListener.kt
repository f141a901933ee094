/*
 * Dialog button handler that closes the dialog and reports true to the edit fragment's listener.
 */
package app.timecard.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

class ConfirmDialogListener(private val parent: MetaDataResponseCallback):TimedDialog.DialogClickListener{

    override fun onClick(
            dialog: Dialog?,
            view: View?
    ) {
        // Throws if the dialog passed in is null.
        dialog!!.dismiss()
        val listener = parent.fragment.listener
        listener?.onResult(true)    }
}
