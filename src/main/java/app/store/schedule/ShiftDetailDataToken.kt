/*
 * A Gson type token describing ESSShiftDetailData for typed conversion.
 */
package app.store.schedule

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.schedule.model.ESSShiftDetailData

class ShiftDetailDataToken : TypeToken<ESSShiftDetailData>()
