/*
 * Submits the availability request held by the host activity when clicked, posting its raw data
 * asynchronously and handing the reply to ResponseCallback.
 */
package ess.availability.ui

import android.view.View
import app.ess.api.AvailabilityApi
import app.network.ApiClient
import com.valmeza.android.rws.ess.availability.ESSAddAvailabilityRequestActivity

class AddRequestClickListener(val activity: ESSAddAvailabilityRequestActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Submit request
        activity.availabilityData.reqStatusCd = "R" // Hard Coded
        // Progress is shown before the call, and ResponseCallback stops it when a successful
        // response arrives.
        activity.startProgressBar()
        val service =
            ApiClient.createService(AvailabilityApi::class.java)
        service.addAvailability(
            activity.availabilityData
                .getRawData(activity.rotationCount)
        ).enqueue(
            ResponseCallback(this, activity)
        )
    }
}
