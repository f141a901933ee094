/*
 * Gson type token for a mutable map from nullable String keys to nullable lists of
 * ESSWorkLocationRequest.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.workLocations.model.ESSWorkLocationRequest

internal class WorkLocationRequestMapToken : TypeToken<MutableMap<String?, List<ESSWorkLocationRequest?>?>?>()
