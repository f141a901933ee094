/*
 * Gson type token for ArrayList<ESSRequestReasonCode>, so parsing yields typed reason-code
 * elements.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

class ReasonCodeArrayListAltType : TypeToken<ArrayList<ESSRequestReasonCode>>()
