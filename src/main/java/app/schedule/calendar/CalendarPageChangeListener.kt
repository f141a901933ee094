/*
 * Keeps the schedule pager and the week calendar in step as the user swipes. The first and last
 * pages act as edges. Reaching the first page calls owner.showPreviousWeek, and reaching the last
 * calls owner.showNextWeek; either way the owner's pager position is then reset to an inner index.
 * Whichever page is reached pushes its date into the calendar view, into owner.selectedDate as a
 * yyyyMMdd string, and into owner.filterData.selectedDate.
 */
package app.schedule.calendar

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.valmeza.android.rws.ess.schedule.ESSScheduleCalendarView

internal class CalendarPageChangeListener(private val owner: ScheduleFragment2, private val pages: List<Fragment>) : ViewPager.OnPageChangeListener {
    override fun onPageScrollStateChanged(state: Int) {}
    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
    override fun onPageSelected(position: Int) {
        if (position == 0) {
            owner.showPreviousWeek()
            // With more than three pages the position becomes the second-to-last index, so five
            // pages give 3; with three or fewer pages it becomes 1.
            owner.viewPagerPosition = if (pages.size > 3) pages.size - 2 else 1
            val page = pages[position]
            if (page is ScheduleFetchFragment) {
                // Edge pages sync only when they are ScheduleFetchFragment, and date!! throws if
                // the page was built without a date, as the one-argument create does.
                owner.requireView().findViewById<ESSScheduleCalendarView>(ViewIds.scheduleCalendarView).selectedDate = page.date!!
                owner.requireView().findViewById<ESSScheduleCalendarView>(ViewIds.scheduleCalendarView).selectDate(page.date!!)
                // The year has four digits, and the month and day two digits each, with no
                // separators, which matches the owner's other date strings.
                val selectedDate = DateUtils.formatDate(page.date!!, "yyyyMMdd")
                owner.selectedDate = selectedDate
                owner.filterData.selectedDate = owner.selectedDate
            }
        } else if (position == pages.size - 1) {
            owner.showNextWeek()
            // After moving forward a week, index 1 is the first inner page.
            owner.viewPagerPosition = 1
            val page = pages[position]
            if (page is ScheduleFetchFragment) {
                owner.requireView().findViewById<ESSScheduleCalendarView>(ViewIds.scheduleCalendarView).selectedDate = page.date!!
                owner.requireView().findViewById<ESSScheduleCalendarView>(ViewIds.scheduleCalendarView).selectDate(page.date!!)
                val selectedDate = DateUtils.formatDate(page.date!!, "yyyyMMdd")
                owner.selectedDate = selectedDate
                owner.filterData.selectedDate = owner.selectedDate
            }
        } else {
            // A middle page is kept as the pager position and shown (the arrows report it without
            // moving the pager). It syncs the calendar only when it is a real schedule page.
            owner.viewPagerPosition = position
            owner.requireView().findViewById<ViewPager>(ViewIds.vpScheduleSpace).currentItem = position
            val page = pages[position]
            // Inner pages that are not ScheduleFragment leave the calendar selection and the
            // owner's selected date unchanged.
            if (page is ScheduleFragment) {
                owner.requireView().findViewById<ESSScheduleCalendarView>(ViewIds.scheduleCalendarView).selectedDate = page.pagerDate
                owner.requireView().findViewById<ESSScheduleCalendarView>(ViewIds.scheduleCalendarView).selectDate(page.pagerDate)
                val selectedDate = DateUtils.formatDate(page.pagerDate, "yyyyMMdd")
                owner.selectedDate = selectedDate
                owner.filterData.selectedDate = owner.selectedDate
            }
        }
    }

}
