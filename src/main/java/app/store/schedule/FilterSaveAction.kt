/*
 * Applies a new ESSStoreScheduleFilterData to the store schedule. It stores the filter in
 * GlobalPreferences, copies it onto the fragment, then redraws the week header, reloads the
 * schedule and selects the filter's date.
 */
package app.store.schedule

import app.cache.GlobalPreferences
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleFilterData
import app.timecard.ui.DateUtils

internal class FilterSaveAction(private val fragment: StoreScheduleFragment) : (ESSStoreScheduleFilterData) -> Unit {
    override fun invoke(filterData: ESSStoreScheduleFilterData) {
        GlobalPreferences.getInstance().putObject(FilterDataTypeToken().type, "STORE_SCHEDULE_FILTER_DATA", filterData)
        // filterData must be assigned first because every later step reads the date from it; the
        // date is a yyyyMMdd string, parsed to a LocalDate only for selectDate.
        fragment.filterData = filterData
        fragment.selectedDate = fragment.filterData.selectedDate
        fragment.updateWeekHeader(fragment.selectedDate)
        fragment.loadSchedule(fragment.selectedDate)
        val localDate = DateUtils.parseDate(fragment.filterData.selectedDate, "yyyyMMdd")
        fragment.selectDate(localDate)
    }
}
