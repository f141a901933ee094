package app.worklocation.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dialog.TimedDialog

/**
 * Dialog listener for "update location" flow.
 * Dismisses dialog and returns result back to caller and finishes activity.
 */
class UpdateLocationDialogListener(val callback: WorkRequestSuccessCallback) : TimedDialog.DialogClickListener {
    /**
     * The dismiss comes first so the dialog does not outlive the finishing activity.
     */
    override fun onClick(dialog: Dialog, v: View?) {
        dialog.dismiss()
        val data = Bundle()
        val intent = Intent()
        data.putBoolean("UPDATE_LOCATION", true)
        intent.putExtras(data)
        // Result code 7002 together with the UPDATE_LOCATION extra tells the caller that a
        // location was updated.
        callback.activity.setResult(7002, intent)
        callback.activity.finish()
    }
}
