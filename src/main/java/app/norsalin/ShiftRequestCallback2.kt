/*
 * When a result arrives, bumps numResponses on the details activity's data, stores the result as
 * the logged-in user's response, then leaves via onBackPressed.
 */
package app.norsalin

import app.ui.common.ResultCallback
import com.valmeza.android.rws.ess.model.ESSOtherResponseData
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity

class ShiftRequestCallback2(val host: RequestActionClickListener) : ResultCallback<ESSOtherResponseData> {
    override fun onResult(returnObject: ESSOtherResponseData) {
        host.activity.data.numResponses++
        host.activity.data.loggedInUserResponseObj = returnObject;
        host.activity.onBackPressed()

    }

}
