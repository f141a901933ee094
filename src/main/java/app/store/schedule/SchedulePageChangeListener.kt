/*
 * Turns ViewPager swipes into date navigation for the store schedule. Landing on the first or last
 * page shifts the fragment's selected date. The header, the filter date, the schedule, the
 * selected day and the calendar view are then refreshed. Of dateFlowable, only its size is used,
 * to tell which position is the last page.
 */
package app.store.schedule

import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.commons.RfxCalendarView

internal class SchedulePageChangeListener(private val fragment: StoreScheduleFragment, private val dateFlowable: List<*>) : ViewPager.OnPageChangeListener {
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // reaching the first or last page moves the selected date by a week (view types 1, 2) or a day (view type 3)
        if (position == 0) {
            if (fragment.filterData.viewType == 1 || fragment.filterData.viewType == 2) {
                fragment.selectedDate = DateUtils.addDays(fragment.selectedDate, "yyyyMMdd", -7)
            } else if (fragment.filterData.viewType == 3) {
                fragment.selectedDate = DateUtils.addDays(fragment.selectedDate, "yyyyMMdd", -1)
            }
            val toolbar = fragment.requireView().findViewById<View>(ViewIds.toolbar) as Toolbar
            toolbar.menu.getItem(1).isVisible = true
        } else if (position == dateFlowable.size - 1) {
            if (fragment.filterData.viewType == 1 || fragment.filterData.viewType == 2) {
                fragment.selectedDate = DateUtils.addDays(fragment.selectedDate, "yyyyMMdd", 7)
            } else if (fragment.filterData.viewType == 3) {
                fragment.selectedDate = DateUtils.addDays(fragment.selectedDate, "yyyyMMdd", 1)
            }
            val toolbar = fragment.requireView().findViewById<View>(ViewIds.toolbar) as Toolbar
            // Menu item 1 is shown on the first page and hidden on the last; middle pages leave it
            // as it was.
            toolbar.menu.getItem(1).isVisible = false
        }
        fragment.updateWeekHeader(fragment.selectedDate)
        // Writing the date back keeps filterData in step, since FilterSaveAction and
        // ScheduleTabListener read selectedDate from it.
        fragment.filterData.selectedDate = fragment.selectedDate
        fragment.loadSchedule(fragment.selectedDate)
        val localDate = DateUtils.parseDate(fragment.filterData.selectedDate, "yyyyMMdd")
        fragment.selectDate(localDate)
        val calendarView = fragment.requireView().findViewById<View>(ViewIds.rfxCalendar) as RfxCalendarView
        calendarView.notifyCalendarChanged()
        calendarView.scrollToDate(fragment.selectedLocalDate)
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
