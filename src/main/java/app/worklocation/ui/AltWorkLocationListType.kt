package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation

/**
 * Type token for a list of alternate work locations
 */
class AltWorkLocationListType : TypeToken<List<ESSAltWorkLocation?>>()
