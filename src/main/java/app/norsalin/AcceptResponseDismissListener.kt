/*
 * When the accept popup closes, passes the response's shift object to the host listener's result
 * callback, but only if the status code is "1".
 */
package app.norsalin

import android.content.DialogInterface
import com.valmeza.android.rws.ess.model.ESSAcceptRequestMetaInfo
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import retrofit2.Response

class AcceptResponseDismissListener(val owner: AcceptResponseCallback, val response: Response<*>) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if ((response.body() as ESSResponseMetaData<*>?)?.statusCode == "1") {
            // On a status "1" reply, either !! throws if metaInfo or shiftResponseObj is null.
            owner.host.callback.onResult(((response.body()
                    as ESSResponseMetaData<*>?)?.metaInfo as ESSAcceptRequestMetaInfo?)!!.shiftResponseObj!!)
        }
    }
}
