/*
 * Handles the server's reply to an accept request. On success it builds a popup from the response
 * body and attaches a dismiss listener that acts on the result. Both success and failure stop the
 * progress bar, and both cast the host's context to ServiceCallHandler.
 */
package app.norsalin

import com.valmeza.android.rws.ess.model.ESSAcceptRequestMetaInfo
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class AcceptResponseCallback(val host: AcceptRequestClickListener, serviceCallHandler: ServiceCallHandler) :
        ServiceCallback<ESSResponseMetaData<ESSAcceptRequestMetaInfo>>(serviceCallHandler) {

    override fun onResponseFailure() {
        (host.context as ServiceCallHandler).stopProgressBar()
    }

    override fun onResponseSuccess(call: Call<ESSResponseMetaData<ESSAcceptRequestMetaInfo>>,
                                   response: Response<ESSResponseMetaData<ESSAcceptRequestMetaInfo>>) {
        val popup = response.body()?.getResponsePopup(host.context, R.string.R_1000000002054)
        // If the body is null there is no popup, so no dismiss listener is attached and the result
        // is not passed on from here.
        popup?.setOnDismissListener(AcceptResponseDismissListener(this, response));
        popup?.show()
        (host.context as ServiceCallHandler).stopProgressBar()
    }
}
