/*
 * Gives Gson the generic type of a single nullable ESSRequestReasonCode.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

class ReasonCodeToken3: TypeToken<ESSRequestReasonCode?>()
