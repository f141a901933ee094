/*
 * Handles the reply to the accept-offered-shift call: on success it shows the popup built from the
 * response body, with a dismiss listener, and stops the progress bar. On failure it only stops the
 * progress bar.
 */
package app.norsalin

import android.app.Dialog
import com.valmeza.android.rws.ess.model.ESSAcceptRequestMetaInfo
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class AcceptRequestCallback (val owner : ConfirmClickListener, serviceCallHandler: ServiceCallHandler) : ServiceCallback<ESSResponseMetaData<ESSAcceptRequestMetaInfo>>(serviceCallHandler) {

    override fun onResponseSuccess(call: Call<ESSResponseMetaData<ESSAcceptRequestMetaInfo>>, response: Response<ESSResponseMetaData<ESSAcceptRequestMetaInfo>>) {
        // A null body or null popup skips the listener and show, but the progress bar still stops.
        val dialog: Dialog? = response.body()?.getResponsePopup(owner.context, R.string.R_1000000002054)
        dialog?.setOnDismissListener(ResponseDismissListener3(this, response))
        dialog?.show()
        (owner.context as ServiceCallHandler).stopProgressBar()
    }

    override fun onResponseFailure() {
        (owner.context as ServiceCallHandler).stopProgressBar()
    }

}
