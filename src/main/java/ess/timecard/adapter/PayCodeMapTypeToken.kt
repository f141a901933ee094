/*
 * Carries the nullable Map<String, ESSPayCodeData?> type for Gson to deserialize pay codes.
 */
package ess.timecard.adapter

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSPayCodeData

internal class PayCodeMapTypeToken : TypeToken<Map<String, ESSPayCodeData?>?>()
