package app.ess.contact

import app.dialog.TimedDialog
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Handles success case of a response carrying ESSResponseMetaData in profile.
 * Displays dialog with message from response and dismisses it on action.
 *
 * @property fragment is instance of ProfileFragment.
 * @property handler is ServiceCallHandler to handle service call events.
 */
class MetaDataSaveResponseHandler(private val fragment: ProfileFragment, handler: ServiceCallHandler) : ServiceCallback<ESSResponseMetaData<Any>>(handler){
    /**
     * Handles success response.
     * Displays a dialog with the message from response body and dismisses it after user action.
     *
     * @param call is the Call of the completed service request.
     * @param response is response of the service call.
     */
    override fun onResponseSuccess(call: Call<ESSResponseMetaData<Any>>, response: Response<ESSResponseMetaData<Any>>) {
        // The dialog is built from the fragment context, so the fragment must still be attached or
        // requireContext throws.
        val dialog = TimedDialog(fragment.requireContext())
        dialog.type = 0
        dialog.title = fragment.getString(R.string.R_1000000002853)
        // A missing body leaves the message null rather than failing.
        dialog.message = response.body()?.message
        dialog.rightText = fragment.resources.getString(R.string.R_1000000002070)
        // The shared singleton listener only dismisses, so the profile screen stays open after
        // saving.
        dialog.rightListener = DismissDialogListener2
        dialog.show()
        
        // The progress bar stops after the dialog is shown, only on the success path handled here.
        fragment.stopProgressBar()
    }
}
