/*
 * Handles the submit tap on the extra-work note popup. It closes the popup and starts the host's
 * progress bar, then copies the typed note into the post object, falling back to the popup's chip
 * text. It posts the request for the given unit and shift, then shows the server's response popup
 * and stops the progress bar. The context must implement ServiceCallHandler, or the casts throw.
 */
package app.norsalin

import android.content.Context
import android.view.View
import android.widget.EditText
import app.ess.api.EssApiService
import app.network.ApiClient
import app.popup.note.NotePopupDialog2
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSPostShiftRequestMetaObject
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.valmeza.android.rws.ess.model.ESSNorsalinAdditionalWorkPostObj
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class SubmitClickListener(
    private val popup: NotePopupDialog2,
    private val context: Context,
    private val postObject: ESSNorsalinAdditionalWorkPostObj,
    private val unitId: String,
    private val genShiftId: Int,
    private val callback: ResultCallback<ESSPostShiftRequestMetaObject>
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The note text is still read from the popup's views after dismissing it.
        popup.dismiss()
        (context as ServiceCallHandler).startProgressBar()
        // Blank or whitespace-only input counts as empty, so the chip text is sent instead.
        postObject.requesterNotes = if (popup.findViewById<EditText>(ViewIds.etNote).text.toString()
                .isNotBlank()
        ) {
            popup.findViewById<EditText>(ViewIds.etNote).text.toString()
        } else {
            popup.chipText
        }
        ApiClient.createService(EssApiService::class.java).postExtraWork(
            unitId = unitId,
            genShiftId = genShiftId,
            extraWorkPostData = postObject
        )
            .enqueue(object :
                ServiceCallback<ESSResponseMetaData<ESSPostShiftRequestMetaObject>>(context as ServiceCallHandler) {
                override fun onResponseSuccess(
                    call: Call<ESSResponseMetaData<ESSPostShiftRequestMetaObject>>,
                    response: Response<ESSResponseMetaData<ESSPostShiftRequestMetaObject>>
                ) {
                    // If the body or the popup is null, nothing is shown and the callback is never
                    // called.
                    response.body()?.getResponsePopup(context, R.string.R_1000000002728)?.apply {
                        setOnDismissListener {
                            // The result is delivered only when the user closes the response popup
                            // and the status code is "1". The force-unwrap throws if metaInfo is
                            // missing.
                            if (response.body()?.statusCode == "1") {
                                callback.onResult(response.body()?.metaInfo!!)
                            }
                        }
                    }?.show()
                    (context as ServiceCallHandler).stopProgressBar()
                }

                // A failure only stops the progress bar, and the callback is not called.
                override fun onResponseFailure() {
                    (context as ServiceCallHandler).stopProgressBar()
                }
            })
    }
}
