/*
 * Handles the reply to saving a note. Both outcomes stop the progress bar. On success the server's
 * message is shown, as a success only when statusCode is "1", and 9595 is passed as the result
 * code to the target fragment's onActivityResult.
 */
package app.timecard.ui

import com.valmeza.android.rws.ess.model.ESSResponseData
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

/**
 * A note saved from the actions dialog: shows the server's message and tells the timecard screen
 * (the dialog's target, with 9595) to load the week again, so the note is listed.
 */
class NotesSaveResponseCallback(private val fragment: TimecardActionsFragment, handler: ServiceCallHandler) :
    ServiceCallback<ESSResponseData>(handler) {

    override fun onResponseSuccess(call: Call<ESSResponseData>, response: Response<ESSResponseData>) {
        fragment.stopProgressBar()
        fragment.showMessage(response.body()?.statusCode == "1", response.body()?.message ?: "")
        // With no target fragment this step is skipped and nothing is reloaded.
        fragment.targetFragment?.onActivityResult(fragment.targetRequestCode, 9595, null)
    }

    override fun onResponseFailure() {
        fragment.stopProgressBar()
    }
}
