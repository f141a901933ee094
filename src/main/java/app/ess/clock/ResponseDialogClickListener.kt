/*
 * OK-button listener for the punch result dialog. It recomputes success as code 1001 equal to 0
 * and passes the stored TimedDialog, not the clicked one, to the handler's listener.
 */
package app.ess.clock

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog
import app.dialog.TimedDialog.DialogClickListener

internal class ResponseDialogClickListener(private val owner: PunchResponseHandler, private val responseMap: HashMap<String, String>,
		private val dialog: TimedDialog) : DialogClickListener {

	override fun onClick(dialog: Dialog, view: View) {
		owner.callback.onActionDialog(responseMap["1001"] == "0", this.dialog)
	}
}
