/*
 * Gives Gson the generic type of a nullable shift-record list.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardShiftData

class ShiftListTypeToken : TypeToken<List<ESSTimecardShiftData?>?>() {

}
