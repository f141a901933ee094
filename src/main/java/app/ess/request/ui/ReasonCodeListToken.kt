/*
 * Gson TypeToken that captures ArrayList<ESSRequestReasonCode> for generic deserialization.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

class ReasonCodeListToken : TypeToken<ArrayList<ESSRequestReasonCode>>()
