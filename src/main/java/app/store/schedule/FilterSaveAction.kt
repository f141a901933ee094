package app.store.schedule

import app.cache.GlobalPreferences
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleFilterData
import app.timecard.ui.DateUtils

/**
 * Saves the chosen filter and then redraws everything for its selected date.
 */
internal class FilterSaveAction(private val fragment: StoreScheduleFragment) : (ESSStoreScheduleFilterData) -> Unit {
    override fun invoke(filterData: ESSStoreScheduleFilterData) {
        // Saving happens first, so the filter is kept even if the reload below fails.
        GlobalPreferences.getInstance().putObject(FilterDataTypeToken().type, "STORE_SCHEDULE_FILTER_DATA", filterData)
        fragment.setFilterData(filterData)
        fragment.setSelectedDate(fragment.getFilterData().selectedDate)
        fragment.updateWeekHeaderFor(fragment.getSelectedDate())
        fragment.loadScheduleFor(fragment.getSelectedDate())
        // The selected date must be in yyyyMMdd format, or the parse cannot succeed.
        val localDate = DateUtils.parseDate(fragment.getFilterData().selectedDate, "yyyyMMdd")
        fragment.selectDate(localDate)
    }
}
