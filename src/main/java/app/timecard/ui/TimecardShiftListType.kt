/*
 * Gson type token for a list of timecard shift data.
 */
package app.timecard.ui

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.timecard.model.ESSTimecardShiftData

class TimecardShiftListType : TypeToken<List<ESSTimecardShiftData>>()
