/*
 * Handles a successful submit response for AddDayOffFragment. It stops the progress bar and shows
 * a TimedDialog with a resource title, the server's message and a confirm button.
 * RequestConfirmListener handles that button's click and reaches the fragment through this
 * handler.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import com.valmeza.android.rws.ess.model.ESSResponseData
import com.reflexisinc.reflexisess43.R
import app.dialog.TimedDialog
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class ResponseSuccessHandler(val fragment: AddDayOffFragment, handler: ServiceCallHandler) : ServiceCallback<ESSResponseData>(handler) {
    
    override fun onResponseSuccess(call: Call<ESSResponseData>, response: Response<ESSResponseData>) {
        fragment.stopProgressBar()

        // activity!! throws if the fragment is no longer attached when the response arrives.
        val context = fragment.activity!!

        val successDialog = TimedDialog(context).also {
            it.type = 0
            it.title = fragment.getString(R.string.R_1000000002136)
            it.message = response.body()?.message
            it.rightText = fragment.resources.getString(R.string.R_1000000002070)

            it.rightListener = RequestConfirmListener(this)
            it.show()
        }
    }

}
