/*
 * Captures the generic List<ESSAltWorkLocation?> type for Gson when saving the selected locations.
 */
package ess.worklocation.adapter

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation

class LocationListTypeToken : TypeToken<List<ESSAltWorkLocation?>?>()
