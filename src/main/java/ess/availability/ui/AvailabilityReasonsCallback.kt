/*
 * Handles a successful setup-data response by reading the codeset map from the body. When that map
 * holds the "AVL_DEN_RSN_CD" codeset, it loads those reasons and the "RWS_STAFF_ROTA" rotations
 * into the review activity, then shows the reason values in the shift dialog. The map it found, or
 * an empty one, is stored in GlobalPreferences either way.
 */
package ess.availability.ui

import app.cache.GlobalPreferences
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity
import com.valmeza.android.rws.ess.model.ESSSetupData
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response
import java.util.LinkedHashMap

internal class AvailabilityReasonsCallback(
    private val activity: ESSReviewAvailabilityActivity,
    private val shiftDialog: ShiftSelectionDialog,
    handler: ServiceCallHandler
) : ServiceCallback<ESSSetupData>(handler) {
    override fun onResponseSuccess(
        call: Call<ESSSetupData>,
        response: Response<ESSSetupData>
    ) {
        var codeMaps = response.body()?.codesetIdVsValueVsDescriptionMap
        // A missing body or map becomes an empty map, so the key check below fails and only the
        // empty map is stored.
        if (codeMaps == null) {
            codeMaps = LinkedHashMap()
        }

        if (codeMaps.containsKey("AVL_DEN_RSN_CD")) {
            var codeMap = response.body()
                ?.codesetIdVsValueVsDescriptionMap?.get("AVL_DEN_RSN_CD")
            // The key can exist with a null value, which loads an empty reason list.
            if (codeMap == null) {
                codeMap = LinkedHashMap()
            }

            ESSReviewAvailabilityActivity.loadReasonCodes(activity, codeMap)

            var rotationMap: Map<String, String>? =
                response.body()
                    ?.codesetIdVsValueVsDescriptionMap?.get("RWS_STAFF_ROTA")
            // If the rotation codeset is absent, the selector is still set up, from an empty map.
            if (rotationMap == null) {
                rotationMap = LinkedHashMap()
            }

            ESSReviewAvailabilityActivity
                .setupRotationSelector(
                    activity, rotationMap
                )

            // The values are read back from the activity after loadReasonCodes has run; showItems
            // starts at position 0 by default.
            shiftDialog.showItems(
                ESSReviewAvailabilityActivity.getReasonValues(
                    activity
                )
            )
        }

        // NestedStringMapToken supplies the Map<String, Map<String, String>> type that putObject
        // is given for the value.
        GlobalPreferences
            .getInstance()
            .putObject(
                NestedStringMapToken().type, "ID_VS_VALUE_VS_DESC_MAP",
                codeMaps
            )
    }
}
