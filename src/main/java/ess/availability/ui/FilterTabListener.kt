/*
 * When a year tab is selected, passes the tab's text to the week dialog so it shows that year's
 * weeks. A null tab or null text sends an empty string. Unselect and reselect do nothing.
 */
package ess.availability.ui

import com.google.android.material.tabs.TabLayout

class FilterTabListener(val filter: WeekSelectionDialog) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val year = tab?.text?.toString() ?: ""
        filter.showWeeks(year)
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {

    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
