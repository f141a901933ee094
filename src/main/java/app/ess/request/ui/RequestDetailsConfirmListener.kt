/*
 * Closes the details screen after its confirm dialog. It clears the viewing-request flag,
 * dismisses the dialog, and returns RESULT_OK with the monthly request's effDateSkey under
 * REQUEST_DATE.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.request.ESSRequestDetailsActivity

class RequestDetailsConfirmListener(val wrapper: RequestDetailsCallback) : TimedDialog.DialogClickListener {
    override fun onClick(dialog: Dialog, view: View) {
        AddDayOffFragment.setViewingRequest(false)
        dialog.dismiss()
        val bundle = Bundle()
        // getMonthlyRequest must return non-null here; a null result throws a
        // NullPointerException.
        val monthlyRequest = ESSRequestDetailsActivity.getMonthlyRequest(wrapper.activity)!!
        bundle.putString("REQUEST_DATE", monthlyRequest.effDateSkey.toString())
        val intent = Intent()
        intent.putExtras(bundle)
        // setResult comes before finish so that the caller receives the extras.
        wrapper.activity.setResult(Activity.RESULT_OK, intent)
        wrapper.activity.finish()
    }
}
