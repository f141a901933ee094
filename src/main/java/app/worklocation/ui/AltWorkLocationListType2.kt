/*
 * Gson type token whose type describes a nullable mutable list of nullable ESSAltWorkLocation
 * entries.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation

class AltWorkLocationListType2 : TypeToken<MutableList<ESSAltWorkLocation?>?>(){
}
