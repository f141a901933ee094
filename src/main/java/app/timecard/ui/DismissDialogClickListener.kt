/*
 * One stateless shared instance that several dialogs can use as their click handler.
 */
package app.timecard.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog

/**
 * Dismisses the dialog when clicked.
 */
internal object DismissDialogClickListener : TimedDialog.DialogClickListener {

	override fun onClick(dialog: Dialog, view: View) {
		dialog.dismiss()
	}
}
