/*
 * Runs once the response popup from ShiftRequestCallback closes, handing the returned
 * shift-request object to the originating NotesSubmitListener's result listener.
 */
package app.norsalin

import android.content.DialogInterface
import com.valmeza.android.rws.ess.model.ESSPostShiftRequestMetaObject
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import retrofit2.Response

internal class ExtraWorkDismissListener(
    val owner: ShiftRequestCallback,
    val response: Response<ESSResponseMetaData<ESSPostShiftRequestMetaObject>>
) :
    DialogInterface.OnDismissListener {
    public override fun onDismiss(dialog: DialogInterface?) {
        val metaData: ESSResponseMetaData<ESSPostShiftRequestMetaObject>? = response.body()
        // A null body or any status other than "1" skips the callback.
        if (metaData?.statusCode == "1") {
            owner.request.listener.onResult(metaData?.metaInfo!!)
        }
    }
}
