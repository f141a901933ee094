/*
 * Handles the server reply to the advertised-shift post from NotesSubmitListener and stops the
 * progress bar on both success and failure. On success the response popup carries an
 * ExtraWorkDismissListener, so the added shift reaches the caller only after the user closes the
 * popup.
 */
package app.norsalin

import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import com.valmeza.android.rws.ess.model.ESSPostShiftRequestMetaObject
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import com.reflexisinc.reflexisess43.R
import retrofit2.Call
import retrofit2.Response

internal class ShiftRequestCallback(
    val request: NotesSubmitListener,
    context: ServiceCallHandler
) : ServiceCallback<ESSResponseMetaData<ESSPostShiftRequestMetaObject>>(
    context
) {
    public override fun onResponseFailure() {
        (request.context as ServiceCallHandler).stopProgressBar()
    }

    public override fun onResponseSuccess(
        call: Call<ESSResponseMetaData<ESSPostShiftRequestMetaObject>>,
        response: Response<ESSResponseMetaData<ESSPostShiftRequestMetaObject>>
    ) {
        // A null body shows no popup, so no result is delivered.
        response.body()?.getResponsePopup(request.context, R.string.R_1000000002054)
            ?.apply { setOnDismissListener(ExtraWorkDismissListener(this@ShiftRequestCallback, response)); show() }
        (request.context as ServiceCallHandler).stopProgressBar()
    }
}
