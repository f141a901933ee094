/*
 * After a submission reply, stops the fragment's progress indicator and shows a one-button dialog
 * with the server's message. Its title differs from BalanceResponseCallback's.
 * SubmitConfirmListener receives this callback so it can reach the fragment.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.model.ESSResponseData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class ResponseMessageCallback(val fragment: AddDayOffFragment, callHandler: ServiceCallHandler) : ServiceCallback<ESSResponseData>(callHandler) {
    override fun onResponseSuccess(call: Call<ESSResponseData>, response: Response<ESSResponseData>) {
        fragment.stopProgressBar()
        // The !! requires the fragment to still be attached when the reply arrives.
        val dialog = TimedDialog(fragment.activity!!)
        dialog.type = 0
        dialog.title = fragment.getString(R.string.R_1000000002318)
        dialog.message = response.body()?.message
        dialog.rightText = fragment.resources.getString(R.string.R_1000000002070)
        dialog.rightListener = SubmitConfirmListener(this)
        dialog.show()
    }


}
