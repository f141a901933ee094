package app.norsalin

import android.app.Dialog
import com.valmeza.android.rws.ess.model.ESSAcceptRequestMetaInfo
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import o.b_2
import o.u

class AcceptRequestCallback (val owner : ConfirmClickListener, serviceCallHandler: ServiceCallHandler) : ServiceCallback<ESSResponseMetaData<ESSAcceptRequestMetaInfo>>(serviceCallHandler) {

    override fun onResponseSuccess(call: b_2<ESSResponseMetaData<ESSAcceptRequestMetaInfo>>, response: u<ESSResponseMetaData<ESSAcceptRequestMetaInfo>>) {
        // The popup is built only when the response body is present; with no body, no dialog is
        // shown and only the progress bar stops.
        val dialog: Dialog? = response.b?.getResponsePopup(owner.context, R.string.R_1000000002054)
        // The dismiss listener gets this callback and the response, so follow-up handling runs
        // when the user closes the popup.
        dialog?.setOnDismissListener(AcceptRequestDismissListener(this, response))
        dialog?.show()
        (owner.context as ServiceCallHandler).stopProgressBar()
    }

    /**
     * On failure no dialog appears; the progress bar stops so the screen is not left blocked.
     */
    override fun onResponseFailure() {
        (owner.context as ServiceCallHandler).stopProgressBar()
    }

}
