/*
 * Gson type token for a nullable list of nullable raw punches.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSRawPunches

internal class RawPunchesListTypeTokenB : TypeToken<List<ESSRawPunches?>?>() {
}
