/*
 * Gson type token for a nullable list of nullable ESSAltWorkLocation items.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation

class AltWorkLocationListType : TypeToken<List<ESSAltWorkLocation?>?>()
