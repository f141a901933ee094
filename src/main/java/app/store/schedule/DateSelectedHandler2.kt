package app.store.schedule

import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.schedule.model.ESSStoreScheduleData
import kotlin.jvm.internal.Lambda

internal class DateSelectedHandler2(private val fragment: StoreScheduleFragment, private val scheduleData: ESSStoreScheduleData?) : Lambda<Unit>(1), Function1<Int, Unit> {
    /**
     * day is an offset from the week start; for example 2 on a week starting 20240101 selects
     * 20240103.
     */
    public override fun invoke(day: Int) {
        val selectedWeekDate: java.util.Date = DateUtils.addDaysToDate(getWeekStart(fragment), day)
        setSelectedDateText(fragment, DateUtils.formatDate(selectedWeekDate, "yyyyMMdd"))

        // The selected date is read back after being set so the filter, header and list all use
        // the same string.
        getFilterData(fragment).setSelectedDate(getSelectedDate(fragment))
        // 3 = day view
        getFilterData(fragment).setViewType(3)
        updateWeekHeaderFor(fragment, getSelectedDate(fragment))
        buildDayListFor(fragment, scheduleData, getSelectedDate(fragment))
    }
}
