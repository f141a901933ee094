/*
 * On a successful call, builds a popup from the response body, shows it and stops the progress
 * bar. A null body shows nothing.
 */
package ess.availability.ui

import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class ResponsePopupCallbackAlt(
    val activity: ESSReviewAvailabilityActivity,
    handler: ServiceCallHandler
) : ServiceCallback<ESSResponseMetaData<Any?>>(handler) {
    override fun onResponseSuccess(
        call: Call<ESSResponseMetaData<Any?>>,
        response: Response<ESSResponseMetaData<Any?>>
    ) {
        val dialog = response.body()?.getResponsePopup(activity, R.string.R_1000000002124)
        dialog?.show()
        activity.stopProgressBar()
        // The finishing dismiss listener is attached only when statusCode is "1" and a popup
        // exists; on any other status, dismissing leaves the activity open.
        if ("1" == response.body()?.statusCode && dialog != null) {
            dialog.setOnDismissListener(ResponsePopupDismissListenerAlt(this))
        }
    }
}
