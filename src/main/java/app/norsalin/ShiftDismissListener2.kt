/*
 * After the response popup closes, hands the shift response object to the original listener, but
 * only when the status code is "1".
 */
package app.norsalin

import android.content.DialogInterface
import com.valmeza.android.rws.ess.model.ESSAcceptRequestMetaInfo
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import retrofit2.Response

class ShiftDismissListener2(private val owner: ShiftAcceptCallback,
                            private val response: Response<ESSResponseMetaData<ESSAcceptRequestMetaInfo>>) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface) {
        if (response.body()?.statusCode == "1") {
            // On status "1", both metaInfo and shiftResponseObj must be non-null, or the !!
            // throws.
            owner.callbackHandler.listener.onResult(response.body()?.metaInfo!!.shiftResponseObj!!)
        }
    }

}
