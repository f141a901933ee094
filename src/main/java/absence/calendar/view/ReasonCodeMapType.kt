/*
 * Gson type token for a String-keyed map of ESSRequestReasonCode.
 */
package absence.calendar.view

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

class ReasonCodeMapType : TypeToken<Map<String, ESSRequestReasonCode>>()
