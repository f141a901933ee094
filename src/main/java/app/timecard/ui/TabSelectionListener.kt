/*
 * Bolds the label of the selected tab in the timecard details TabLayout and sets it back to normal
 * weight when the tab is unselected. Reselecting a tab changes nothing. Each handler finds the
 * label through the view tree: the TabLayout's first child holds the tab views, indexed by tab
 * position.
 */
package app.timecard.ui

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.ids.ViewIds
import com.google.android.material.tabs.TabLayout
import com.valmeza.android.rws.ess.timecard.ESSTimecardDetailsActivity

class TabSelectionListener(private val activity: ESSTimecardDetailsActivity): TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val vg = activity.findViewById<TabLayout>(ViewIds.tcDetailsTabLayout).getChildAt(0) as ViewGroup
        val vgTab = vg.getChildAt(tab!!.position) as LinearLayout
        // Assumes the label is the second child of each tab view; any other tab layout would make
        // this cast fail.
        val tabTextView = vgTab.getChildAt(1) as TextView
        tabTextView.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val vg = activity.findViewById<TabLayout>(ViewIds.tcDetailsTabLayout).getChildAt(0) as ViewGroup
        val vgTab = vg.getChildAt(tab!!.position) as LinearLayout
        val tabTextView = vgTab.getChildAt(1) as TextView
        tabTextView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
    }

}
