/*
 * Confirming closes the dialog and finishes the owner's activity, returning result code 7002 with
 * UPDATE_LOCATION set to true.
 */
package app.worklocation.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dialog.TimedDialog

class ConfirmUpdateListener(
		private val owner: MetaDataResponseCallback
) : TimedDialog.DialogClickListener {

	override fun onClick(dialog: Dialog, v: View) {
		dialog.dismiss()

		val values = Bundle()
		val intent = Intent()
		values.putBoolean("UPDATE_LOCATION", true)
		intent.putExtras(values)
		// The result must be set before finish() or the caller receives none.
		owner.activity.setResult(7002, intent)
		owner.activity.finish()
	}
}
