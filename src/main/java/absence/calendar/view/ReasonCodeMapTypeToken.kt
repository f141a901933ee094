/*
 * Gson type token for a String-keyed map of ESSRequestReasonCode.
 */
package absence.calendar.view

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

class ReasonCodeMapTypeToken : TypeToken<Map<String, ESSRequestReasonCode>>()
