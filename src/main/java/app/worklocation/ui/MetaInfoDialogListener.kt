/*
 * Handles the success dialog's button. It closes the dialog and then opens the server-log view on
 * the details activity, passing the response's meta info.
 */
package app.worklocation.ui

import android.app.Dialog
import android.view.View
import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity

class MetaInfoDialogListener(
    val callback: WorkRequestMetaSuccessCallback,
    val response: retrofit2.Response<*>,
) : TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, v: View?) {
        dialog.dismiss()
        val activity: ESSWorkRequestDetailsActivity = callback.activity
        // The response body and its metaInfo must both be non-null. If either is null, the !!
        // throws a NullPointerException after the dialog has already been dismissed.
        ESSWorkRequestDetailsActivity.showServerLogs(activity,
            ((response.body() as ESSResponseMetaData<*>?)?.metaInfo as MutableMap<String?, String?>?)!!)
    }
}
