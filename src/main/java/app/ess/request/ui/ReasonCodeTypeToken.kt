/*
 * Gson type token for reading or writing a single ESSRequestReasonCode.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

class ReasonCodeTypeToken : TypeToken<ESSRequestReasonCode>() {}
