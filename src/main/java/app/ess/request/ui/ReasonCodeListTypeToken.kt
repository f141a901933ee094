/*
 * Gson TypeToken subclass keeping ArrayList<ESSRequestReasonCode>'s element type, which erasure
 * would otherwise drop.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode
import java.util.ArrayList

class ReasonCodeListTypeToken : TypeToken<ArrayList<ESSRequestReasonCode>>()
