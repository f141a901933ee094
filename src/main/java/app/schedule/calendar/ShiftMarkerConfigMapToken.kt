/*
 * Gson type token capturing a String-keyed map of ESSShiftMarkerConfig values.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSShiftMarkerConfig

class ShiftMarkerConfigMapToken : TypeToken<Map<String, ESSShiftMarkerConfig>>()
