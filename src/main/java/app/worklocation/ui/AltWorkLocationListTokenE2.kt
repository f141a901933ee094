/*
 * Type token giving Gson the full generic list-of-ESSAltWorkLocation type.
 */
package app.worklocation.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation

class AltWorkLocationListTokenE2 : TypeToken<MutableList<ESSAltWorkLocation>>()
