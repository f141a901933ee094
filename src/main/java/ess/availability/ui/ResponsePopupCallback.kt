/*
 * On a successful call, shows the popup built from the response body and stops the progress bar. A
 * null body produces no popup, so only the progress bar stops.
 */
package ess.availability.ui

import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class ResponsePopupCallback(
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
        // Only a statusCode of "1" with an existing popup makes its dismissal end the review
        // activity; the listener is attached after show(), so it acts on the later dismissal.
        if ("1" == response.body()?.statusCode && dialog != null) {
            dialog.setOnDismissListener(ResponsePopupDismissListener(this))
        }
    }
}
