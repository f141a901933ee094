/*
 * Gson type token for a nullable list of nullable pay result entries.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSPayResultData

class PayResultsListTypeToken : TypeToken<List<ESSPayResultData?>?>() {
}
