/*
 * Reports a successful submit or cancel for ESSRequestDetailsActivity. It stops the progress bar
 * and shows a TimedDialog whose title joins two strings, the first chosen by isCancelFlow, and
 * whose message comes from the response body. The dialog's right button uses DialogOkListener,
 * which closes the activity with the request date, while the base ServiceCallback receives the
 * handler.
 */
package app.ess.request.ui

import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.model.ESSResponseData
import com.valmeza.android.rws.ess.request.ESSRequestDetailsActivity
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback

class RequestSubmitCallback(
    val activity: ESSRequestDetailsActivity,
    val isCancelFlow: Boolean,
    handler: ServiceCallHandler
) : ServiceCallback<ESSResponseData>(handler) {

    override fun onResponseSuccess(
        call: retrofit2.Call<ESSResponseData>, response: retrofit2.Response<ESSResponseData>
    ) {
        activity.stopProgressBar()
        val dialog = TimedDialog(activity)
        var title = if (isCancelFlow) "${activity.getString(R.string.R_1000000002095)} ${activity.getString(R.string.R_1000000002127)}"
        else "${activity.getString(R.string.R_1000000002272)} ${activity.getString(R.string.R_1000000002127)}"
        dialog.type = 0
        dialog.title = title
        // The message is null when response.body() is null.
        dialog.message = response.body()?.message
        dialog.rightText = activity.resources.getString(R.string.R_1000000002070)
        dialog.rightListener = DialogOkListener(this)
        dialog.show()
    }
}
