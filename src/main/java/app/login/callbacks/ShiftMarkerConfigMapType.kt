/*
 * Gson Type for ESSShiftMarkerConfig values keyed by string.
 */
package app.login.callbacks

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSShiftMarkerConfig

internal class ShiftMarkerConfigMapType : TypeToken<Map<String, ESSShiftMarkerConfig>>()
