package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation

/**
 * TypeToken for Gson to parse List<ESSAltWorkLocation>.
 */
class AltWorkLocationListTokenB2 : TypeToken<MutableList<ESSAltWorkLocation>>()
