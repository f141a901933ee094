/*
 * Gson type token for a mutable String-to-ESSWorkLocations map.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.workLocations.model.ESSWorkLocations

internal class WorkLocationMapToken: TypeToken<MutableMap<String,ESSWorkLocations>>()
