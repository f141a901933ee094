/*
 * Gives Gson the full ESSUnitContactInfoDetailData type for deserializing.
 */
package app.store.schedule

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.schedule.model.ESSUnitContactInfoDetailData

class UnitContactInfoDetailHistoryTypeToken : TypeToken<ESSUnitContactInfoDetailData>()
