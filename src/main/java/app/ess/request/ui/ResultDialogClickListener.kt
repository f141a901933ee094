/*
 * Handles the OK button of the submission result dialog. It dismisses the dialog and hands back
 * RESULT_OK with the monthly request's effDateSkey, as a string under REQUEST_DATE, before
 * finishing the day-off activity.
 */
package app.ess.request.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity

class ResultDialogClickListener(val holder: AddDayOfResponseHandler): TimedDialog.DialogClickListener {
    override fun onClick(dpd: Dialog, view: View) {
        dpd.dismiss()
        val b = Bundle()
        // The !! throws a NullPointerException when the activity has no monthly request, before
        // any result is set.
        b.putString("REQUEST_DATE", ESSAddDayOfActivity.getMonthlyRequest(holder.activity)!!.effDateSkey.toString())
        val intent = Intent()
        intent.putExtras(b)
        holder.activity.setResult(Activity.RESULT_OK, intent)
        holder.activity.finish()

    }

}
