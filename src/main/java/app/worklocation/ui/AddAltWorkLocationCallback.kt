/*
 * Reacts to a service call's reply for ESSAddAltWorkLocationActivity. Both outcomes stop its
 * progress bar. onResponseSuccess also shows a TimedDialog whose type and title follow one success
 * flag, with the body's message and a right button handled by LocationPostCallback2.
 */
package app.worklocation.ui

import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.workLocations.ESSAddAltWorkLocationActivity
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

internal class AddAltWorkLocationCallback(val activity:
                                          ESSAddAltWorkLocationActivity,
                                          serviceCallHandler: ServiceCallHandler):
    ServiceCallback<ESSResponseMetaData<Any>>(serviceCallHandler){

    /**
     * The failure path only stops the progress bar and shows no dialog.
     */
    override fun onResponseFailure() {
        activity.stopProgressBar()
    }

    override fun onResponseSuccess(call: Call<ESSResponseMetaData<Any>>, response: Response<ESSResponseMetaData<Any>>) {
        activity.stopProgressBar()
        // Only statusCode "1" is a success; anything else shows the error title and keeps the form.
        val isSuccess = "1" == response.body()?.statusCode
        val timedDialog = TimedDialog(activity)
        timedDialog.type = if (isSuccess) 0 else 1
        timedDialog.title = activity.getString(if (isSuccess) R.string.R_1000000002071 else R.string.R_1000000002072)
        timedDialog.message = response.body()?.message
        timedDialog.rightText = activity.resources.getString(R.string.R_1000000002070)
        // The listener also gets the success flag, so the button can act per outcome.
        timedDialog.rightListener = LocationPostCallback2(this, isSuccess)
        timedDialog.show()
    }
}
