/*
 * On confirm, dismisses the dialog, starts the progress bar on the context and asks the server to
 * withdraw the request. "EW" requests call deleteOffer, and every other type calls deleteResponse
 * with a path word chosen from the type code. Both calls report to ResponsePopupCallback2. The
 * context must implement ServiceCallHandler, or the cast throws before any call is made.
 */
package app.norsalin

import android.content.Context
import android.view.View
import app.network.ApiClient
import app.popup.note.BasePopupTextDialog
import app.ess.api.EssApiService
import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import ess.commons.callback.ServiceCallHandler

class RequestConfirmClickListener(val dialog: BasePopupTextDialog, val context: Context, val requestData: ESSNorsalinShiftRequestData,
                                  val callback: ResultCallback<ESSResponseMetaData<Any>>) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        (context as ServiceCallHandler).startProgressBar()

        // Unknown type codes fall back to "available", the same as "AV"; for example a code of
        // "XY" sends "available" along with the request number.
        if (requestData.requestType != "EW") ApiClient.createService(EssApiService::class.java).deleteResponse(
                when (requestData.requestType) {
                    "AD" -> "advertised"
                    "AV" -> "available"
                    "SW" -> "swapshift"
                    else -> "available"
                }, requestData.requestNo
        ).enqueue(ResponsePopupCallback2(this, context as ServiceCallHandler)) else
            ApiClient.createService(EssApiService::class.java).deleteOffer(
                    requestData.requestNo).enqueue(ResponsePopupCallback2(this, context as ServiceCallHandler))

    }



}
