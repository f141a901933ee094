/*
 * Handles a successful add-availability reply. It shows the response popup, stops the progress
 * bar, and when statusCode is "1" arranges for the activity to finish once the popup is dismissed.
 */
package ess.availability.ui

import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class ResponseCallback(
    val listener: AddRequestClickListener,
    handler: ServiceCallHandler
) : ServiceCallback<ESSResponseMetaData<Any>>(handler) {

    override fun onResponseSuccess(
        call: Call<ESSResponseMetaData<Any>>,
        response: Response<ESSResponseMetaData<Any>>
    ) {
        val dialog = response.body()
            ?.getResponsePopup(listener.activity, R.string.R_1000000002124)
        dialog?.show()
        listener.activity.stopProgressBar()
        // A null body or null popup leaves the activity open; the listener is attached after show,
        // so it still covers the later dismissal.
        if (response.body()?.statusCode == "1" && dialog != null) {
            dialog.setOnDismissListener(DismissFinishListener(this))
        }
    }
}
