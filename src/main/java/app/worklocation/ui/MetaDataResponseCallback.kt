/*
 * On a successful response, shows a TimedDialog of type 0. Its title and button text come from
 * string resources, and its message is the response body's message, or null when there is no body.
 * Its right button is handled by UpdateLocationDismissListener, built with this callback, which
 * exposes the activity publicly. The progress bar stops after the dialog is shown.
 */
package app.worklocation.ui

import app.dialog.TimedDialog
import ess.commons.callback.ServiceCallback
import ess.commons.callback.ServiceCallHandler
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity
import com.reflexisinc.reflexisess43.R
import retrofit2.Call
import retrofit2.Response

class MetaDataResponseCallback(val activity: ESSWorkRequestDetailsActivity, handler: ServiceCallHandler) :
    ServiceCallback<ESSResponseMetaData<Any>>(handler) {
    override fun onResponseSuccess(call: Call<ESSResponseMetaData<Any>>, response: Response<ESSResponseMetaData<Any>>) {
        val dialog = TimedDialog(activity)
        dialog.type = 0
        dialog.title = activity.getString(R.string.R_1000000002071)
        val message = response.body()
        dialog.message = message?.message
        dialog.rightText = activity.resources.getString(R.string.R_1000000002070)
        dialog.rightListener = UpdateLocationDismissListener(this)
        dialog.show()
        activity.stopProgressBar()
    }
}
