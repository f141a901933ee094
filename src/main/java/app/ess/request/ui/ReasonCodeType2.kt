/*
 * Gson TypeToken for a nullable ESSRequestReasonCode, used for the current reason preference.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

class ReasonCodeType2 : TypeToken<ESSRequestReasonCode?>()
