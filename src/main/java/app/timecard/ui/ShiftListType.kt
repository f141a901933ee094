/*
 * Gson type token for deserializing a mutable list of ESSTimecardShiftData.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardShiftData

class ShiftListType : TypeToken<MutableList<ESSTimecardShiftData>>()
