/*
 * Handles the reply to a delete call. On success it builds a popup from the response body,
 * attaches a dismiss listener that carries the response, shows the popup and stops the progress
 * bar that the click listener started. On failure it only stops the progress bar.
 */
package app.norsalin

import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class ResponsePopupCallback(
    val clickHandler: SendRequestClickListener2,
    handler: ServiceCallHandler
) : ServiceCallback<ESSResponseMetaData<Any>>(handler) {

    override fun onResponseSuccess(
        call: Call<ESSResponseMetaData<Any>>,
        response: Response<ESSResponseMetaData<Any>>
    ) {
        // If the body is null there is no dialog, so the safe calls skip the listener and show,
        // but the progress bar is still stopped.
        val dialog = response.body()?.getResponsePopup(
            clickHandler.context, R.string.R_1000000002054
        )
        dialog?.setOnDismissListener(
            ResponseDismissListener(
                this,
                response
            )
        )
        dialog?.show()
        (clickHandler.context as ServiceCallHandler).stopProgressBar()
    }

    /**
     * The click listener's context must implement ServiceCallHandler, or the cast throws.
     */
    override fun onResponseFailure() {
        (clickHandler.context as ServiceCallHandler).stopProgressBar()
    }
}
