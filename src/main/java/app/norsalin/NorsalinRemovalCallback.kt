/*
 * Runs after the user's response to a request is removed. It updates the details activity's data,
 * redraws its layout from that data and then navigates back.
 */
package app.norsalin

import android.widget.LinearLayout
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity

class NorsalinRemovalCallback(val host: RequestActionClickListener) : ResultCallback<Any> {

    override fun onResult(result: Any) {
        //decrement num responses and clear the user's response
        host.activity.data.numResponses--
        host.activity.data.loggedInUserResponseObj = null
        // populateLayout receives the data already updated above along with the activity's cache;
        // the !! throws if tradeReqDetailsLL is missing.
        host.activity.populateLayout(
                host.activity.findViewById<LinearLayout>(ViewIds.tradeReqDetailsLL)!!,
                host.activity.data,
                host.activity.norsalinCache
        )
        host.activity.onBackPressed()
    }
}
