/*
 * Gives Gson the type to use for one ESSRequestReasonCode.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

class ReasonCodeTypeToken : TypeToken<ESSRequestReasonCode>()
