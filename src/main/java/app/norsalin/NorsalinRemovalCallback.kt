package app.norsalin

import android.widget.LinearLayout
import app.ui.common.ResultCallback
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity

class NorsalinRemovalCallback(val host: RequestActionClickListener) : ResultCallback<Any> {

    override fun onResult(result: Any) {
        //decrement num responses and clear the user's response
        ESSNorsalinRequestDetailsActivity.getData(host.activity).numResponses--
        ESSNorsalinRequestDetailsActivity.getData(host.activity).loggedInUserResponseObj = null
        // Rebuilds the details layout from the updated data before leaving, so the changed
        // response count is shown.
        host.activity.populateLayout(
                host.activity.findViewById<LinearLayout>(ViewIds.tradeReqDetailsLL)!!,
                ESSNorsalinRequestDetailsActivity.getData(host.activity),
                ESSNorsalinRequestDetailsActivity.getNorsalinCache(host.activity)
        )
        // Leaves the details screen once the response has been removed.
        host.activity.onBackPressed()
    }
}
