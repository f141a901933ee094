/*
 * Handles the reply to a posted shift request. On success it shows the server's response popup,
 * whose dismiss listener receives this callback and the response. On either outcome it stops the
 * progress bar that was started when the request was sent.
 */
package app.norsalin

import com.valmeza.android.rws.ess.model.ESSPostShiftRequestMetaObject
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class PostShiftRequestCallback(val owner: SwapRequestClickListener, handler: ServiceCallHandler): ServiceCallback<ESSResponseMetaData<ESSPostShiftRequestMetaObject>>(handler) {

    override fun onResponseFailure() {
        (owner.context as ServiceCallHandler).stopProgressBar()
    }

    override fun onResponseSuccess(call: Call<ESSResponseMetaData<ESSPostShiftRequestMetaObject>>,
                                   response: Response<ESSResponseMetaData<ESSPostShiftRequestMetaObject>>) {
        // If the body or the popup is null, nothing is shown, but the progress bar is still
        // stopped.
        val dialog = response.body()?.getResponsePopup(owner.context, R.string.R_1000000002054)?.apply {
            setOnDismissListener (ShiftDismissListener(this@PostShiftRequestCallback, response))
        }
        dialog?.show()
        (owner.context as ServiceCallHandler).stopProgressBar()
    }
}
