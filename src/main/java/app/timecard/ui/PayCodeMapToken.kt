package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.model.ESSPayCodeData

/**
 * Subclassing TypeToken keeps the generic map type at runtime so Gson can build typed values.
 */
class PayCodeMapToken : TypeToken<Map<String, ESSPayCodeData>>()
