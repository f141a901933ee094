/*
 * Captures the generic type Map of String to ESSPayCodeData as a Gson TypeToken.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSPayCodeData

class PayCodeMapTypeToken3 : TypeToken<Map<String, ESSPayCodeData>>()
