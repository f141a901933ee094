/*
 * Updates a tabbed leave request screen when a tab is selected. It recolors the tab indicator by
 * position. For tabs 0 and 2 it resets the viewing flag and the stored reason. It shows the filter
 * and legend menu items only on tab 0. Unselect and reselect events are ignored.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.cache.GlobalPreferences
import app.ui.ids.ViewIds
import com.google.android.material.tabs.TabLayout
import com.valmeza.android.rws.ess.model.ESSRequestReasonCode
import com.reflexisinc.reflexisess43.R

class TimecardTabListener(val leaveRequestScreen : LeaveRequestScreen) : TabLayout.OnTabSelectedListener{
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The position is taken modulo 4, so tab 5 gets green like tab 1. A null tab counts as
        // position 0 and gets main_blue.
        leaveRequestScreen.requireView().findViewById<TabLayout>(ViewIds.timecardTabLayout).setSelectedTabIndicatorColor(ContextCompat.getColor(leaveRequestScreen.requireContext(),when((tab?.position ?: 0) % 4){
            0-> R.color.main_blue
            1-> R.color.green
            2-> R.color.swap_shift
            3-> R.color.red
            else -> R.color.text_grey
        }))
        // Both tests are false for a null tab, so nothing is reset and the menu items are hidden.
        if (tab?.position == 0 || tab?.position == 2) {
            AddDayOffFragment.setViewingRequest(false)
            GlobalPreferences.getInstance().putObject(ReasonCodeDetailType().type,"CURRENT_SELECTED_REASON_OBJECT", ESSRequestReasonCode())

        }
        if (tab?.position == 0) {
            leaveRequestScreen.requireView().findViewById<Toolbar>(ViewIds.toolbar).menu.findItem(R.id.action_filter).setVisible(true)
            leaveRequestScreen.requireView().findViewById<Toolbar>(ViewIds.toolbar).menu.findItem(R.id.action_legend).setVisible(true)

        } else {
            leaveRequestScreen.requireView().findViewById<Toolbar>(ViewIds.toolbar).menu.findItem(R.id.action_filter).setVisible(false)
            leaveRequestScreen.requireView().findViewById<Toolbar>(ViewIds.toolbar).menu.findItem(R.id.action_legend).setVisible(false)


        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }
}
