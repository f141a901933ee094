/*
 * Handles the request-details service reply for ESSNorsalinRequestDetailsActivity: success fills
 * the details layout from the response, and both outcomes stop the progress bar.
 */
package app.norsalin

import android.widget.LinearLayout
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinRequestDetailsActivity
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback

class RequestDetailsCallback2(val activity: ESSNorsalinRequestDetailsActivity, handler: ServiceCallHandler) : ServiceCallback<ESSNorsalinShiftRequestData>(handler) {
    override fun onResponseFailure() {

        activity.stopProgressBar()

    }

    override fun onResponseSuccess(call: retrofit2.Call<ESSNorsalinShiftRequestData>, response: retrofit2.Response<ESSNorsalinShiftRequestData>) {

        // Stored on the activity first because the populateLayout call below reads it back from
        // activity.data.
        activity.data = response.body()!!
        val container = activity.findViewById<LinearLayout>(ViewIds.tradeReqDetailsLL)

        activity.populateLayout(container, activity.data, activity.norsalinCache)
        // The progress bar stops only after the layout is filled.
        activity.stopProgressBar()
    }

}
