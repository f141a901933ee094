/*
 * Gives Gson the List<ESSTimecardShiftData> type, which a class literal cannot express.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardShiftData

class ShiftListTypeToken2 : TypeToken<List<ESSTimecardShiftData>>() {}
