/*
 * Gson type token for a map from string keys to lists of ESSWorkLocationRequest.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.workLocations.model.ESSWorkLocationRequest

class LocationRequestMapToken : TypeToken<Map<String, List<ESSWorkLocationRequest>>>()
