/*
 * A shared, stateless click handler that only dismisses the TimedDialog it is attached to.
 */
package app.ess.contact

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

object DismissDialogListener3: TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, requester: View?) {
        dialog.dismiss()
    }
}
