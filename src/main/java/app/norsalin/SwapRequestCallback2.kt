/*
 * Takes the posted request result, stores its swap shift request on the owner's activity, and
 * navigates back from that screen.
 */
package app.norsalin

import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.model.ESSPostShiftRequestMetaObject

class SwapRequestCallback2(
    val owner: ShiftDetailsActionListener
) : ResultCallback<Any> {
    override fun onResult(returnObject: Any) {
        val response = returnObject as ESSPostShiftRequestMetaObject
        owner.activity.resultRequestData = response.swapShiftRequest
        owner.activity.onBackPressed()
    }

}
