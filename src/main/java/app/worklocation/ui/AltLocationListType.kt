/*
 * Captures the full generic list type of ESSAltWorkLocation for Gson.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation

internal class AltLocationListType : TypeToken<List<ESSAltWorkLocation>>()
