/*
 * Gson type token for a map from string keys to ESSRequestReasonCode values.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

class ReasonCodeMapKeyedToken : TypeToken<Map<String,ESSRequestReasonCode>>()
