/*
 * Gson type token for an ArrayList of ESSRequestReasonCode, keeping its generic type.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode
import java.util.ArrayList

class RequestReasonCodeListType : TypeToken<ArrayList<ESSRequestReasonCode>>()
