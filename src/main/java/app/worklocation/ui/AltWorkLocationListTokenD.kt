/*
 * Gson type token describing a nullable list of ESSAltWorkLocation items.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation

internal class AltWorkLocationListTokenD : TypeToken<List<ESSAltWorkLocation?>?>()
