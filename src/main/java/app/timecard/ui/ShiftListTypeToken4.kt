/*
 * Captures the generic type List of ESSTimecardShiftData as a Gson TypeToken.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardShiftData

class ShiftListTypeToken4 : TypeToken<List<ESSTimecardShiftData>>()
