/*
 * Dismiss listener that turns the withdraw response into a result for the owner's click handler
 * once the popup closes.
 */
package app.norsalin

import android.content.DialogInterface
import com.valmeza.android.rws.ess.model.ESSResponseMetaData
import retrofit2.Response

/**
 * On dismiss of the withdraw popup, reports success to the caller only when the status code is
 * "1" (twin of ResponseDismissListener2 for the request's own withdrawal).
 */
class ResponseDismissListener(
    val owner: ResponsePopupCallback,
    val response: Response<out Any?>
) : DialogInterface.OnDismissListener {
    override fun onDismiss(dialog: DialogInterface?) {
        // A null body, or any status other than "1", closes without a result; a body of another
        // type makes the cast throw.
        if ((response.body() as ESSResponseMetaData<*>?)?.statusCode == "1") {
            // The result carries no data; a fresh Any() only signals success.
            owner.clickHandler.responseCallback.onResult(Any())
        }
    }
}
