package app.worklocation.ui

import android.app.Dialog
import android.content.Intent
import android.view.View
import app.dialog.TimedDialog

/**
 * OK of the reply to a new share request: closes the dialog and, after a success, returns 7002
 * with UPDATE_LOCATION so the requests list reloads.
 */
internal class LocationPostCallback2(
    private val callback: AddAltWorkLocationCallback,
    private val isSuccess: Boolean
) : TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, v: View?) {
        dialog.dismiss()
        if (isSuccess) {
            callback.activity.setResult(7002, Intent().putExtra("UPDATE_LOCATION", true))
            callback.activity.finish()
        }
    }
}
