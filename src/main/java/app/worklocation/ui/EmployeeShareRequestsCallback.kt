package app.worklocation.ui

import android.view.View
import android.widget.LinearLayout
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.workLocations.ESSWorkLocationDetailsActivity
import com.valmeza.android.rws.ess.workLocations.model.ESSEmployeeShareRequestsData
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

/**
 * Handles the share-requests reply for the details screen.
 */
class EmployeeShareRequestsCallback (
        private val activity: ESSWorkLocationDetailsActivity,
        handler: ServiceCallHandler
) : ServiceCallback<ESSEmployeeShareRequestsData>(handler) {

    /**
     * Called when new {@link Response} has been received.
     * Header and body (if there is some wrapped by specified call back) have to be processed.
     *
     * @param call       the call
     * @param response   the response
     */
    override fun onResponseSuccess(call: Call<ESSEmployeeShareRequestsData>,
                                   response: Response<ESSEmployeeShareRequestsData>) {
        // The container is shown only when the activity holds more than one request, so a single
        // request gets no extra container. This uses the activity's list, not this response.
        if (activity.requests.size > 1)
            activity.findViewById<LinearLayout>(ViewIds.container)
                    .visibility = View.VISIBLE
        else
            activity.findViewById<LinearLayout>(ViewIds.container)
                    .visibility = View.GONE
        // An empty response body throws here.
        activity.showRequestDetails(response.body()!!)
        // The progress bar stops only after the details have been shown.
        activity.stopProgressBar()
    }

}
