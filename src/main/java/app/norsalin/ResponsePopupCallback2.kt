/*
 * Finishes the withdraw call started by RequestConfirmClickListener. On success it builds a popup
 * from the response body, adds a dismiss listener and an OK button, shows it and stops the
 * progress bar. On failure it only stops the progress bar.
 */
package app.norsalin

import com.reflexisinc.reflexisess43.R
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class ResponsePopupCallback2(val owner: RequestConfirmClickListener, mServiceCallHandler: ServiceCallHandler) : ServiceCallback<ESSResponseMetaData<Any>>(mServiceCallHandler) {
    override fun onResponseSuccess(call: Call<ESSResponseMetaData<Any>>, response: Response<ESSResponseMetaData<Any>>) {
        // A null body gives no popup, and the safe calls then skip every popup step while the
        // progress bar is still stopped.
        val popup = response.body()?.getResponsePopup(owner.context, R.string.R_1000000002054)
        popup?.setOnDismissListener(ResponseDismissListener2(this, response))
        popup?.setRightButton(R.string.ok, DialogDismissClickListener(popup))
        popup?.show()
        (owner.context as ServiceCallHandler).stopProgressBar()
    }

    override fun onResponseFailure() {
        (owner.context as ServiceCallHandler).stopProgressBar()
    }
}
