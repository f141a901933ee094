package app.norsalin

import com.valmeza.android.rws.ess.model.ESSOtherResponseData
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity
import app.ui.common.ResultCallback

class ShiftResponseHandlerB(private val owner: RequestActionClickListener) : ResultCallback<Any> {
    /**
     * response must be a ESSOtherResponseData or the cast throws. The count and the stored
     * response are updated before going back, so the previous screen sees them.
     */
    override fun onResult(response: Any) {
        val requestResponseObj = response as ESSOtherResponseData
        ESSNorsalinRequestDetailsActivity.getData(owner.getActivity()).numResponses = ESSNorsalinRequestDetailsActivity.getData(owner.getActivity()).numResponses + 1
        ESSNorsalinRequestDetailsActivity.getData(owner.getActivity()).loggedInUserResponseObj = requestResponseObj
        owner.getActivity().onBackPressed()
    }
}
