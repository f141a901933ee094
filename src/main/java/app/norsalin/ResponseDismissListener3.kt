/*
 * When the accept result dialog closes, passes the accepted shift response on to the owning accept
 * listener's callback, but only if the reply's status code is "1".
 */
package app.norsalin

import android.content.DialogInterface
import com.valmeza.android.rws.ess.model.ESSAcceptRequestMetaInfo
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import retrofit2.Response

class ResponseDismissListener3(private val owner: AcceptRequestCallback, private val response: Response<*>) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        if ((response.body() as ESSResponseMetaData<*>?)?.statusCode == "1") {
            // With status "1", metaInfo and its shiftResponseObj must both be present, or the !!
            // throws.
            owner.owner.callback.onResult(((response.body() as ESSResponseMetaData<*>?)?.metaInfo as ESSAcceptRequestMetaInfo?)!!.shiftResponseObj!!)
        }
    }

}
