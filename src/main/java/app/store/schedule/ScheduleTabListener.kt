/*
 * Reacts to a schedule tab being selected. It recolours the tab indicator and switches the
 * fragment between the calendar layout (view type 3) and the date-header layout. It then reloads
 * the schedule from the date saved in the filter. Reselect and unselect events are ignored.
 */
package app.store.schedule

import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R

internal class ScheduleTabListener(private val fragment: StoreScheduleFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) {}

    override fun onTabUnselected(tab: TabLayout.Tab?) {}

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val tabLayout = fragment.requireView().findViewById<View>(ViewIds.tabs) as TabLayout
        val accentColor: Int
        // The colour cycles every four tabs: position 5 gives 5 rem 4 = 1, which is green. A null
        // tab counts as 0; a negative position such as -1 keeps a negative remainder in Kotlin and
        // falls to text_grey.
        when (tab?.position?.rem(4) ?: 0) {
            0 -> accentColor = R.color.main_blue
            1 -> accentColor = R.color.green
            2 -> accentColor = R.color.swap_shift
            3 -> accentColor = R.color.red
            else -> accentColor = R.color.text_grey
        }
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(fragment.context!!, accentColor))
        // first tab uses view type 3 (calendar view), second tab view type 1, all others view type 2
        fragment.filterData.viewType = when (tab?.position ?: 0) {
            0 -> 3
            1 -> 1
            else -> 2
        }
        // View type 3 shows the calendar frame, hides the date header and shows menu item 1; the
        // other types do the reverse.
        if (fragment.filterData.viewType == 3) {
            val calendar = fragment.requireView().findViewById<View>(ViewIds.flCalendar) as FrameLayout
            calendar.visibility = View.VISIBLE
            val rlScheduleDateHeader = fragment.requireView().findViewById<View>(ViewIds.rlScheduleDateHeader)
            rlScheduleDateHeader.visibility = View.GONE
            val toolbar = fragment.requireView().findViewById<View>(ViewIds.toolbar) as Toolbar
            toolbar.menu.getItem(1).isVisible = true
        } else {
            val calendar = fragment.requireView().findViewById<View>(ViewIds.flCalendar) as FrameLayout
            calendar.visibility = View.GONE
            val rlScheduleDateHeader = fragment.requireView().findViewById<View>(ViewIds.rlScheduleDateHeader)
            rlScheduleDateHeader.visibility = View.VISIBLE
            val toolbar = fragment.requireView().findViewById<View>(ViewIds.toolbar) as Toolbar
            toolbar.menu.getItem(1).isVisible = false
        }
        // The date comes from filterData, so switching tabs keeps whatever date the last swipe or
        // filter save stored there.
        fragment.selectedDate = fragment.filterData.selectedDate
        fragment.updateWeekHeader(fragment.selectedDate)
        fragment.loadSchedule(fragment.selectedDate)
    }
}
