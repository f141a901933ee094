/*
 * Dialog button handler that dismisses the dialog, then finishes the activity held by the owning
 * ShiftMarkerCallback.
 */
package app.schedule.calendar

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

class DialogDismissListener(private val owner: ShiftMarkerCallback) : TimedDialog.DialogClickListener
{
	override fun onClick(dialog: Dialog, view: View?)
	{
		dialog.dismiss()
		owner.activity.finish()
	}
}
