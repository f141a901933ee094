/*
 * Gson type token for a nullable list with nullable ESSAltWorkLocation elements.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation

class AltWorkLocationListTokenF : TypeToken<MutableList<ESSAltWorkLocation?>?>()
