/*
 * After the day-off balance reply, stops the fragment's progress indicator and shows a one-button
 * dialog carrying the server's message. Its right button is handled by RequestSubmitClickListener,
 * which reaches the fragment through this callback's owner.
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

class BalanceResponseCallback(val owner: AddDayOffFragment, callHandler: ServiceCallHandler) : ServiceCallback<ESSResponseData>(callHandler) {
    override fun onResponseSuccess(call: Call<ESSResponseData>, response: Response<ESSResponseData>) {
        owner.stopProgressBar()
        // Nothing is shown if the fragment is no longer attached when the response arrives.
        val dialog = TimedDialog(owner.activity ?: return)
        dialog.type = 0
        dialog.title = owner.getString(R.string.R_1000000002317)
        dialog.message = response.body()?.message
        dialog.rightText = owner.resources.getString(R.string.R_1000000002070)
        // Passing this lets the listener reach owner, so it can reset the fragment's result flag
        // and notify its callback.
        dialog.rightListener = RequestSubmitClickListener(this)
        dialog.show()
    }


}
