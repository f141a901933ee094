/*
 * When the service call succeeds, shows a TimedDialog with a fixed title, the body's message and
 * one right-hand button, then stops the activity's progress bar. The button's
 * MetaInfoDialogListener receives this callback and the whole response. Through the callback's
 * activity field it opens the server logs, but only when the user taps the button.
 */
package app.worklocation.ui

import android.annotation.SuppressLint
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity
import com.reflexisinc.reflexisess43.R
import app.dialog.TimedDialog
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import com.valmeza.android.rws.ess.workLocations.model.ESSEmployeeShareRequestsData
import retrofit2.Call
import retrofit2.Response

/**
 * Callback that shows a success dialog whose button hands the response meta info to the activity.
 */
class WorkRequestMetaSuccessCallback(
    val activity: ESSWorkRequestDetailsActivity,
    handler: ServiceCallHandler,
) : ServiceCallback<ESSResponseMetaData<Map<String, ESSEmployeeShareRequestsData>>>(handler) {
    @SuppressLint("SetTextI18n")
    override fun onResponseSuccess(
        call: Call<ESSResponseMetaData<Map<String, ESSEmployeeShareRequestsData>>>,
        response: Response<ESSResponseMetaData<Map<String, ESSEmployeeShareRequestsData>>>
    ) {
        val successDialog = TimedDialog(activity)
        successDialog.type = 0
        successDialog.title = activity.getString(R.string.R_1000000002071)
        // The cast is nullable, so a null body leaves the dialog message null instead of throwing.
        successDialog.message = (response.body() as ESSResponseMetaData<*>?)?.message
        val positiveBtnText = activity.resources.getString(R.string.R_1000000002070)
        // The listener keeps the response, so the meta info is read when the button is tapped, not
        // now.
        val positiveBtnClickListener: TimedDialog.DialogClickListener? = MetaInfoDialogListener(this, response)
        successDialog.rightText = positiveBtnText
        successDialog.rightListener = positiveBtnClickListener
        successDialog.show()
        // The progress bar is stopped only after show() returns, while the dialog is already on
        // screen.
        activity.stopProgressBar()
    }
}
