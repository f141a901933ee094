/*
 * On click, starts the progress bar, chooses a delete endpoint from the request type, and enqueues
 * the call with ResponsePopupCallback. The confirmation dialog then closes at once, without
 * waiting for the reply.
 */
package app.norsalin

import android.content.Context
import android.view.View
import app.ess.api.EssApiService
import app.network.ApiClient
import app.popup.note.BasePopupTextDialog
import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import ess.commons.callback.ServiceCallHandler

class SendRequestClickListener2(
    val context: Context,
    val requestData: ESSNorsalinShiftRequestData,
    val responseCallback: ResultCallback<Any>,
    val dialog: BasePopupTextDialog
) : View.OnClickListener {
    override fun onClick(v: View) {
        (context as ServiceCallHandler).startProgressBar()
        val api = ApiClient.createService(
            EssApiService::class.java
        )
        // "AD" calls the advertised-shift delete and "EW" the extra-work delete. Any other type,
        // including null, calls the swap-shift delete. All three pass requestNo.
        var call = if (requestData.requestType == "AD") api.deleteAdvertisedShift(requestData.requestNo) else if (requestData.requestType == "EW") api.deleteExtraWork(
            requestData.requestNo
        ) else api.deleteSwapShiftRequest(
            requestData.requestNo
        )
        call.enqueue(ResponsePopupCallback(this, context as ServiceCallHandler))
        dialog.dismiss()
    }


}
