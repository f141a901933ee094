/*
 * Gson TypeToken for ESSStoreScheduleFilterData, whose type FilterSaveAction passes when it stores
 * the filter.
 */
package app.store.schedule

import com.google.gson.reflect.TypeToken
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleFilterData

internal class FilterDataTypeToken : TypeToken<ESSStoreScheduleFilterData>()
