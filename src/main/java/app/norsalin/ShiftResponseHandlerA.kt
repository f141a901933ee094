package app.norsalin

import com.valmeza.android.rws.ess.model.ESSOtherResponseData
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity
import app.ui.common.ResultCallback

class ShiftResponseHandlerA(private val owner: RequestActionClickListener) : ResultCallback<Any> {
    /**
     * response must be a ESSOtherResponseData or the cast throws. The count and the stored
     * response are updated before going back, so the previous screen reads the new data.
     */
    override fun onResult(response: Any) {
        val requestResponseObj = response as ESSOtherResponseData
        owner.activity.data.numResponses = owner.activity.data.numResponses + 1
        owner.activity.data.loggedInUserResponseObj = requestResponseObj
        owner.activity.onBackPressed()
    }
}
