package app.worklocation.ui

import ess.commons.callback.ServiceCallback
import ess.commons.callback.ServiceCallHandler
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocationRequest
import java.util.LinkedHashMap
import o.b_2
import o.u

internal class AltWorkLocationResponseCallback(
    private val activity: ESSWorkRequestDetailsActivity,
    handler: ServiceCallHandler
) : ServiceCallback<ESSAltWorkLocationRequest>(handler) {
    /**
     * Caches the eligible units from the response under "ALT_LOCATIONS_ELIGIBLE_UNIT_LIST".
     */
    override fun onResponseSuccess(call: b_2<ESSAltWorkLocationRequest>, response: u<ESSAltWorkLocationRequest>) {
        val preferenceStore = ESSWorkRequestDetailsActivity.getPreferenceStore(activity)
        // The map is saved with this type so it can be read back as a string map.
        val type = StringMapToken().type
        val additionalFields = response.b
        // Store the eligible units, or an empty map when the response has none
        val eligibleUnits: Map<String, String> = additionalFields?.eligibleUnits ?: LinkedHashMap()
        preferenceStore.saveObject(type, "ALT_LOCATIONS_ELIGIBLE_UNIT_LIST", eligibleUnits)
        activity.stopProgressBar()
    }
}
