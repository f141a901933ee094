/*
 * Handles a day being picked within the displayed week. It turns the day offset into a yyyyMMdd
 * date and stores it on the fragment and its filter. It then switches the filter to day view and
 * rebuilds the header and the day list.
 */
package app.store.schedule

import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleData
import kotlin.jvm.internal.Lambda

internal class DateSelectedHandler2(private val fragment: StoreScheduleFragment, private val scheduleData: ESSStoreScheduleData?) : Lambda<Unit>(1), Function1<Int, Unit> {
    public override fun invoke(day: Int) {
        // day is an offset in days added to fragment.weekStart.
        val selectedWeekDate: java.util.Date = DateUtils.addDaysToDate(fragment.weekStart, day)
        fragment.selectedDate = DateUtils.formatDate(selectedWeekDate, "yyyyMMdd")

        fragment.filterData.selectedDate = fragment.selectedDate
        // 3 = day view
        fragment.filterData.viewType = 3
        fragment.updateWeekHeader(fragment.selectedDate)
        // scheduleData captured at construction must be non-null here.
        fragment.buildDayList(scheduleData!!, fragment.selectedDate)
    }
}
