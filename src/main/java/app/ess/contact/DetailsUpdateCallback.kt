/*
 * Retrofit callback for a details update. On success it shows a TimedDialog with the server's
 * message, which stays empty when the body is null. The dialog's right button reloads the home
 * unit's data through HomeUnitRetryListener. The fragment's progress bar is stopped only after the
 * dialog has been shown.
 */
package app.ess.contact

import app.dialog.TimedDialog
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.reflexisinc.reflexisess43.R
import retrofit2.Call
import retrofit2.Response

class DetailsUpdateCallback(val fragment: ProfileFragment, handler: ServiceCallHandler) :
    ServiceCallback<ESSResponseMetaData<Any>>(handler) {

    override fun onResponseSuccess(call: Call<ESSResponseMetaData<Any>>, response: Response<ESSResponseMetaData<Any>>) {
        val dialog = TimedDialog(fragment.requireContext())
        dialog.type = 0
        dialog.title = fragment.getString(R.string.R_1000000002126)
        dialog.message = response.body()?.message
        dialog.rightText = fragment.resources.getString(R.string.R_1000000002070)
        dialog.rightListener = HomeUnitRetryListener(this)
        dialog.show()
        fragment.stopProgressBar()
    }
}
