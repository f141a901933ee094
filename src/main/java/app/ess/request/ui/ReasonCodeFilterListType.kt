/*
 * Gson TypeToken subclass that captures a nullable list of nullable ESSRequestReasonCode for
 * deserialisation.
 */
package app.ess.request.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode

internal class ReasonCodeFilterListType : TypeToken<List<ESSRequestReasonCode?>?>()
