/*
 * Handles a successful setup response by reading the codeset map from the body. If that map
 * contains AVL_DEN_RSN_CD, it hands that codeset and RWS_STAFF_ROTA to the activity and shows the
 * activity's availability values in the dropdown. The whole map is then saved to global
 * preferences.
 */
package ess.availability.ui

import app.cache.GlobalPreferences
import com.valmeza.android.rws.ess.availability.ESSAddAvailabilityRequestActivity
import com.valmeza.android.rws.ess.model.ESSSetupData
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response
import java.util.LinkedHashMap

class SetupResponseCallback(
    private val activity: ESSAddAvailabilityRequestActivity,
    private val dropdownHelper: ShiftSelectionDialog,
    serviceCallHandler: ServiceCallHandler
) : ServiceCallback<ESSSetupData>(serviceCallHandler) {

    override fun onResponseSuccess(call: Call<ESSSetupData>, response: Response<ESSSetupData>) {
        // A missing body or map becomes an empty map, which skips the branch below and is saved as
        // it is.
        val codesetIdVsValueVsDescriptionMap =
            response.body()?.codesetIdVsValueVsDescriptionMap ?: LinkedHashMap()

        when {
            codesetIdVsValueVsDescriptionMap.containsKey("AVL_DEN_RSN_CD") -> {
                val ruleKeysAndValues = response.body()?.codesetIdVsValueVsDescriptionMap?.get("AVL_DEN_RSN_CD") ?: LinkedHashMap()
                activity.collectRuleKeysAndValues(ruleKeysAndValues)
                // When RWS_STAFF_ROTA is absent, the rotation picker gets an empty map.
                val rotationMap = response.body()?.codesetIdVsValueVsDescriptionMap?.get("RWS_STAFF_ROTA") ?: LinkedHashMap()
                activity.setupRotationPicker(rotationMap)

                dropdownHelper.showItems(activity.availabilityValues)
            }
        }
        val preferences = GlobalPreferences.getInstance()
        // Saved under ID_VS_VALUE_VS_DESC_MAP with the nested type from CodesetMapTypeToken,
        // whether or not the branch ran.
        preferences.putObject(
            CodesetMapTypeToken().type, "ID_VS_VALUE_VS_DESC_MAP", codesetIdVsValueVsDescriptionMap
        )
    }

}
