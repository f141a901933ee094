/*
 * Handles a successful service call that returns a string map. It stores the body, which may be
 * null, as the activity's managerMap, stops the progress bar, and then binds the given punches.
 * Binding runs last, so managerMap is already set when it runs.
 */
package app.timecard.ui

import com.valmeza.android.rws.ess.timecard.ESSRawPunchesDetailsActivity
import com.valmeza.android.rws.ess.timecard.model.ESSRawPunches
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class RawPunchesCallback(
    private val activity: ESSRawPunchesDetailsActivity,
    private val punches: ESSRawPunches,
    handler: ServiceCallHandler
) :
    ServiceCallback<Map<String, String>>(handler) {
    override fun onResponseSuccess(
        call: Call<Map<String, String>>,
        response: Response<Map<String, String>>,
    ) {
        activity.managerMap = response.body()
        activity.stopProgressBar()
        activity.bindPunchDetails(punches)
    }
}
