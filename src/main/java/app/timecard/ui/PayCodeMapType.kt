/*
 * Gson type token for a nullable map from pay code string to ESSPayCodeData.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSPayCodeData

internal class PayCodeMapType : TypeToken<Map<String, ESSPayCodeData>?>()
