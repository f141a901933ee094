/*
 * Receives the reply to the call queued by AcceptRequestClickListener2. It stops that listener's
 * progress bar on both failure and success. On success, it shows the popup that the response body
 * builds. A ShiftDismissListener2 then acts on the result when the popup closes.
 */
package app.norsalin

import com.valmeza.android.rws.ess.model.ESSAcceptRequestMetaInfo
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class ShiftAcceptCallback(val callbackHandler: AcceptRequestClickListener2, callback: ServiceCallHandler) : ServiceCallback<ESSResponseMetaData<ESSAcceptRequestMetaInfo>>(callback) {
    override fun onResponseFailure() {
        (callbackHandler.context as ServiceCallHandler).stopProgressBar()
    }

    override fun onResponseSuccess(call: Call<ESSResponseMetaData<ESSAcceptRequestMetaInfo>>, response: Response<ESSResponseMetaData<ESSAcceptRequestMetaInfo>>) {
        // With a null body no popup is built or shown, but the progress bar still stops.
        val shiftPopup = response.body()?.getResponsePopup(callbackHandler.context, R.string.R_1000000002054)
        shiftPopup?.setOnDismissListener(ShiftDismissListener2(this, response))
        shiftPopup?.show()
        (callbackHandler.context as ServiceCallHandler).stopProgressBar()
    }
}
