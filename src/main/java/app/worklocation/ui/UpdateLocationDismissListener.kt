package app.worklocation.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dialog.TimedDialog.DialogClickListener

// Hides the popup and closes the screen, reporting that the location was updated
class UpdateLocationDismissListener(private val activity: MetaDataResponseCallback) : DialogClickListener {
    /**
     * Result code 7002 with UPDATE_LOCATION lets the opening screen know it should refresh.
     */
    override fun onClick(dialog: Dialog, v: View) {
        dialog.dismiss()
        val bundle = Bundle()
        val intent = Intent()
        bundle.putBoolean("UPDATE_LOCATION", true)
        intent.putExtras(bundle)
        activity.activity.setResult(7002, intent)
        activity.activity.finish()
    }
}
