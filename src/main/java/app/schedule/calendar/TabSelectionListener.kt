/*
 * Maps the selected tab to an indicator color and a view type, then redraws the calendar views.
 */
package app.schedule.calendar

import androidx.core.content.ContextCompat
import app.ui.ids.ViewIds
import com.google.android.material.tabs.TabLayout
import com.reflexisinc.reflexisess43.R

internal class TabSelectionListener(private val owner: ScheduleFragment2) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        val tabLayout = owner.requireView().findViewById<TabLayout>(ViewIds.tabs)
        // Colors repeat every four tabs, and a null tab counts as 0. A position of -1 gives -1
        // modulo 4, which selects grey.
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(owner.context!!, when ((tab?.position ?: 0) % 4) {
            0 -> R.color.main_blue
            1 -> R.color.green
            2 -> R.color.swap_shift
            3 -> R.color.red
            else -> R.color.text_grey
        }))
        // Tab 1 selects view type 1 and tab 2 selects 0. Any other position, including a null tab,
        // selects 3.
        owner.filterData.viewType = when (tab?.position ?: 0) {
            1 -> 1
            2 -> 0
            else -> 3
        }
        owner.refreshCalendarViews()
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

}
