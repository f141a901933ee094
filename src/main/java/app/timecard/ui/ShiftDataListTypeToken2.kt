/*
 * Carries the List<ESSTimecardShiftData> type for Gson, since generic arguments are erased at
 * runtime.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardShiftData

class ShiftDataListTypeToken2 : TypeToken<List<ESSTimecardShiftData>>()
