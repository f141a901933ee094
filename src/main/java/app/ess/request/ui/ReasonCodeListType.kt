/*
 * Gson TypeToken subclass with the same nullable list of nullable ESSRequestReasonCode type.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

internal class ReasonCodeListType : TypeToken<List<ESSRequestReasonCode?>?>()
