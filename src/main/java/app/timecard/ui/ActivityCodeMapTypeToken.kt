/*
 * Captures the generic type Map of String to ESSActivityCodes as a Gson TypeToken.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSActivityCodes

class ActivityCodeMapTypeToken : TypeToken<Map<String, ESSActivityCodes>>()
