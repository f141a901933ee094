/*
 * Gson type token that carries ESSRequestReasonCode for generic deserialization.
 */
package app.ess.clock

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

class RequestReasonCodeType : TypeToken<ESSRequestReasonCode>()
