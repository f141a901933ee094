/*
 * Gson type token for a single ESSRequestReasonCode object.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

class ReasonCodeToken2 : TypeToken<ESSRequestReasonCode>()
