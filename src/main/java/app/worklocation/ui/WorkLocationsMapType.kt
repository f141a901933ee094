package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.workLocations.model.ESSWorkLocations

/**
 * Type token for a map of work locations
 */
class WorkLocationsMapType : TypeToken<Map<String,ESSWorkLocations>>()
