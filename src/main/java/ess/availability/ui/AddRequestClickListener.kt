package ess.availability.ui

import android.view.View
import app.ess.api.AvailabilityRequestApi
import app.network.ApiClient
import com.valmeza.android.rws.ess.availability.ESSAddAvailabilityRequestActivity

class AddRequestClickListener(val activity: ESSAddAvailabilityRequestActivity) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        // Submit request
        getAvailabilityData(activity).reqStatusCd = "R" // Hard Coded
        activity.startProgressBar()
        val service =
            ApiClient.createService(AvailabilityRequestApi::class.java)
        service.addRequest(
            getAvailabilityData(activity)
                .getRawData(getRotationCount(activity))
        ).enqueue(
            ResponseCallback(this, activity)
        )
    }
}
