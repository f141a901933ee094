/*
 * Receives the drop-shift dialog's result, stores its added advertised shift request on the shift
 * details activity, then leaves that screen through back navigation.
 */
package app.norsalin

import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.model.ESSPostShiftRequestMetaObject

class AddRequestCallback(
    val clickListener: ShiftDetailsClickListener2
) : ResultCallback<Any> {
    override fun onResult(returnObject: Any) {
        // The result must be an ESSPostShiftRequestMetaObject, or this cast throws
        // ClassCastException.
        val response = returnObject as ESSPostShiftRequestMetaObject
        clickListener.activity.resultRequestData = response.addedAdvertisedShiftRequest
        clickListener.activity.onBackPressed()
    }

}
