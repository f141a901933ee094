/*
 * Gives the string-keyed reason-code map type used when reading stored codes.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

class ReasonCodeMapType: TypeToken<Map<String, ESSRequestReasonCode>>() {
}
