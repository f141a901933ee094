/*
 * Gson type token that keeps the mutable list-of-ESSAltWorkLocation type for deserialization.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation

internal class AltWorkLocationListToken2 :
    TypeToken<MutableList<ESSAltWorkLocation>>()
