/*
 * Handles a successful alternate work location response. It saves the response's eligible units
 * map into the activity's preference storage under a fixed key, then stops the activity's progress
 * bar, so the spinner ends only after the map is stored.
 */
package app.worklocation.ui

import ess.commons.callback.ServiceCallback
import ess.commons.callback.ServiceCallHandler
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocationRequest
import java.util.LinkedHashMap
import retrofit2.Call
import retrofit2.Response

internal class AltWorkLocationResponseCallback(
    private val activity: ESSWorkRequestDetailsActivity,
    handler: ServiceCallHandler
) : ServiceCallback<ESSAltWorkLocationRequest>(handler) {
    override fun onResponseSuccess(call: Call<ESSAltWorkLocationRequest>, response: Response<ESSAltWorkLocationRequest>) {
        val preferenceStore = ESSWorkRequestDetailsActivity.getStorage(activity)
        // The token's Type gives the store the declared map type, Map<String, String?>?, for
        // serialization.
        val type = StringMapToken().type
        val additionalFields = response.body()
        // Store the eligible units, or an empty map when the response has none
        val eligibleUnits: Map<String, String> = additionalFields?.eligibleUnits ?: LinkedHashMap()
        preferenceStore.putObject(type, "ALT_LOCATIONS_ELIGIBLE_UNIT_LIST", eligibleUnits)
        activity.stopProgressBar()
    }
}
