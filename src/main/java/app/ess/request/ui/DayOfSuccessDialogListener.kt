/*
 * When the success dialog's button is pressed, dismisses the dialog and returns the monthly
 * request's effDateSkey as the REQUEST_DATE string extra with RESULT_OK. It then finishes the
 * activity it reaches through the callback.
 */
package app.ess.request.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity

internal class DayOfSuccessDialogListener(val host: DayOfRequestCallback) : TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, view: View) {
        dialog.dismiss()
        val bundle = Bundle()
        val monthlyRequest = ESSAddDayOfActivity.getMonthlyRequest(host.activity)
        // The !! throws if the activity holds no monthly request by the time the button is
        // pressed.
        bundle.putString("REQUEST_DATE", monthlyRequest!!.effDateSkey.toString())
        val intent = Intent()
        intent.putExtras(bundle)
        // The result is set before finish so that the calling screen receives it.
        host.activity.setResult(Activity.RESULT_OK, intent)
        host.activity.finish()
    }
}
