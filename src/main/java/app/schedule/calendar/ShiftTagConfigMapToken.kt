/*
 * Gson TypeToken for Map<String, ESSShiftTagConfig>, deserializing typed tag configs.
 */
package app.schedule.calendar

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSShiftTagConfig

class ShiftTagConfigMapToken : TypeToken<Map<String, ESSShiftTagConfig>>()
