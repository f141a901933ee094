/*
 * Gson TypeToken for Map<String, ESSShiftMarkerConfig>, deserializing typed marker configs.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSShiftMarkerConfig

class ShiftMarkerConfigMapToken2 : TypeToken<Map<String, ESSShiftMarkerConfig>>()
