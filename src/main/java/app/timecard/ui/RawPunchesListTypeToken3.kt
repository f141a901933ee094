/*
 * Gson type token for a nullable list of nullable ESSRawPunches.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSRawPunches

class RawPunchesListTypeToken3 : TypeToken<List<ESSRawPunches?>?>() {
}
