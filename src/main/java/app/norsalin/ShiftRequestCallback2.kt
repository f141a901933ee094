package app.norsalin

import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.model.NorsalinRequestResponseObj
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity

class ShiftRequestCallback2(val host: RequestActionClickListener) : ResultCallback<NorsalinRequestResponseObj> {
    /**
     * Changes the stored request data in place, adding one to numResponses and keeping this
     * result, before leaving the screen.
     */
    override fun onResult(returnObject: NorsalinRequestResponseObj) {
        ESSNorsalinRequestDetailsActivity.getData(host.activity).numResponses++
        ESSNorsalinRequestDetailsActivity.getData(host.activity).loggedInUserResponseObj = returnObject;
        host.activity.onBackPressed()

    }

}
