/*
 * Gson type token holding the full ArrayList<ESSRequestReasonCode> type for parsing reason-code
 * lists.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

class ReasonCodeArrayListType : TypeToken<ArrayList<ESSRequestReasonCode>>()
