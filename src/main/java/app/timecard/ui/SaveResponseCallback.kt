package app.timecard.ui

import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback

internal class SaveResponseCallback(val fragment: TimecardEditFragment, handler: ServiceCallHandler) : ServiceCallback<Any?>(handler) {

    override fun onResponseSuccess(call: retrofit2.Call<Any?>, response: retrofit2.Response<Any?>) {
        // Metadata is stored before the dialog is built. The dialog message comes from the same
        // body and is null when the body is null.
        SessionManager.saveMetaData(response.body() as ESSResponseMetaData<*>?)
        TimedDialog(fragment.requireContext()).apply {
            type = 0
            title = fragment.getString(R.string.R_1000000002071)
            message = (response.body() as ESSResponseMetaData<*>?)?.message
            rightText = fragment.resources.getString(R.string.R_1000000002070)
            // OK closes the dialog and reports success to the fragment's listener.
            rightListener = OkClickListener(this@SaveResponseCallback)
            show()
        }
        // The progress bar stops after the dialog is shown, not when it is confirmed.
        fragment.stopProgressBar()
    }
}
