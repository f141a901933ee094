/*
 * Gives Gson the full ESSStoreScheduleFilterData type for deserializing.
 */
package app.store.schedule

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleFilterData

class StoreScheduleFilterTypeToken : TypeToken<ESSStoreScheduleFilterData>()
