/*
 * Gson type token used when writing the selected locations list back to preferences.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation

class SelectedLocationListWriteType : TypeToken<List<ESSAltWorkLocation?>?>()
