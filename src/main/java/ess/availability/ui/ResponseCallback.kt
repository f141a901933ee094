package ess.availability.ui

import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import o.b_2
import o.u

/**
 * Shows the server's reply popup after an add-request call.
 */
class ResponseCallback(
    val listener: AddRequestClickListener,
    handler: ServiceCallHandler
) : ServiceCallback<ESSResponseMetaData<Any>>(handler) {

    override fun onResponseSuccess(
        call: b_2<ESSResponseMetaData<Any>>,
        response: u<ESSResponseMetaData<Any>>
    ) {
        val dialog = response.b
            ?.getResponsePopup(listener.activity, R.string.R_1000000002124)
        // The progress bar stops whether or not a popup was built.
        dialog?.show()
        listener.activity.stopProgressBar()
        // Only status "1" finishes the screen, and only after the popup is dismissed; other
        // statuses leave the form open.
        if (response.b?.statusCode == "1" && dialog != null) {
            dialog.setOnDismissListener(DismissFinishListener(this))
        }
    }
}
