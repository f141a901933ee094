/*
 * When the response popup closes, passes the response body to the outer result callback only if
 * its status code is the string "1". A null body or any other code does nothing.
 */
package app.norsalin

import android.content.DialogInterface
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import retrofit2.Response

class ResponseDismissListener2(
    val owner: ResponsePopupCallback2,
    val response: Response<out Any?>
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        if ((response.body() as ESSResponseMetaData<*>?)?.statusCode == "1") {
            owner.owner.callback.onResult(response.body() as ESSResponseMetaData<Any>)
        }
    }

}
