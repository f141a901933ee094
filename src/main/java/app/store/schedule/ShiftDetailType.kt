/*
 * Gson type token for reading ESSShiftDetailData.
 */
package app.store.schedule

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData

class ShiftDetailType : TypeToken<ESSShiftDetailData>()
