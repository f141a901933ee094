/*
 * Gson type token for a nullable list of nullable ESSTimecardShiftData.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardShiftData

class ShiftListTypeToken3 : TypeToken<List<ESSTimecardShiftData?>?>() {
}
