/*
 * Handles the OK button of the submit result dialog by dismissing it and closing the handler's
 * activity with RESULT_OK, passing the request's effective date key as a string under REQUEST_DATE
 * so the caller can react to it.
 */
package app.ess.request.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.request.ESSRequestDetailsActivity

class DialogOkListener(val handler: RequestSubmitCallback) : TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        val bundle = Bundle()
        // getMonthlyRequest must return non-null here; a null throws before any result is set, and
        // the activity then stays open.
        val essRequestData =
            ESSRequestDetailsActivity.getMonthlyRequest(handler.activity)!!
        bundle.putString(
            "REQUEST_DATE",
            essRequestData.effDateSkey.toString()
        )

        val intent = Intent()
        intent.putExtras(bundle)
        handler.activity.setResult(Activity.RESULT_OK, intent)
        handler.activity.finish()
    }
}
