/*
 * When the service call succeeds, stops the progress bar and shows a TimedDialog with a fixed
 * title, the body's message and one button. That button's UpdateLocationDialogListener dismisses
 * the dialog and finishes the activity with result code 7002 and an UPDATE_LOCATION extra set to
 * true.
 */
package app.worklocation.ui

import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity
import com.reflexisinc.reflexisess43.R
import app.dialog.TimedDialog
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class WorkRequestSuccessCallback(
    val activity: ESSWorkRequestDetailsActivity,
    handler: ServiceCallHandler,
) : ServiceCallback<ESSResponseMetaData<Any>>(handler) {
    override fun onResponseSuccess(
        call: Call<ESSResponseMetaData<Any>>,
        response: Response<ESSResponseMetaData<Any>>,
    ) {
        activity.stopProgressBar()
        val successDialog = TimedDialog(activity)
        successDialog.type = 0
        successDialog.title = activity.getString(R.string.R_1000000002071)
        // A null body leaves the message null.
        successDialog.message = response.body()?.message
        val positiveBtnText = activity.resources.getString(R.string.R_1000000002070)
        val positiveBtnClickListener: TimedDialog.DialogClickListener? = UpdateLocationDialogListener(this)
        successDialog.rightText = positiveBtnText
        successDialog.rightListener = positiveBtnClickListener
        successDialog.show()
    }
}
