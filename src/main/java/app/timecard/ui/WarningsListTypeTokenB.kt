package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSWarningsData

/**
 * Gson type token for a nullable list of ESSWarningsData.
 */
internal class WarningsListTypeTokenB : TypeToken<List<ESSWarningsData?>?>() {
}
