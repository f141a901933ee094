/*
 * Gives Gson the full type of a nullable ESSAvailabilityData for parsing.
 */
package ess.availability.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSAvailabilityData

class AvailabilityDataTypeToken2 : TypeToken<ESSAvailabilityData?>() {
}
