/*
 * Gson type token describing one ESSRequestReasonCode, passed where Gson needs a Type.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

class ReasonCodeTokenAlt : TypeToken<ESSRequestReasonCode>()
