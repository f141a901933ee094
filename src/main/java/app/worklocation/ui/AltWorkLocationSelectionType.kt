/*
 * Gson type token that carries the full List<ESSAltWorkLocation> type for GlobalPreferences reads
 * and writes.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation

class AltWorkLocationSelectionType : TypeToken<List<ESSAltWorkLocation>>() {

	}
