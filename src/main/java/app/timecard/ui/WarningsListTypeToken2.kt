package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSWarningsData

/**
 * Gson type token for deserializing a nullable list of ESSWarningsData.
 */
class WarningsListTypeToken2 : TypeToken<List<ESSWarningsData?>?>() {
}
