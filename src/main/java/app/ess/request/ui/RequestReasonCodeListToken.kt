/*
 * Gives Gson the full generic type of a reason code list.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

import java.util.ArrayList

class RequestReasonCodeListToken
    : TypeToken<ArrayList<ESSRequestReasonCode>>()
