/*
 * Keeps the map of String to ESSStateData lists, used to store "STATE_LIST" in GlobalPreferences.
 */
package app.ess.contact

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSStateData

class StatesMapType : TypeToken<Map<String?, List<ESSStateData?>?>?>()
