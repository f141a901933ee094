/*
 * Supplies the ESSRequestReasonCode map type used when RWS_REASON_CODES is stored.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

class ReasonCodeMapToken : TypeToken<Map<String?, ESSRequestReasonCode?>?>()
