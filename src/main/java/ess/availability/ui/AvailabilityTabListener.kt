/*
 * Switches the add-availability screen between its table and timeline panes as tabs change, and
 * bolds the selected tab's label. It reaches the label by taking the TabLayout's first child as
 * the tab strip, then the tab's LinearLayout, then that layout's child at index 1. The casts throw
 * if the layout has another shape.
 */
package ess.availability.ui

import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.ids.ViewIds
import com.google.android.material.tabs.TabLayout
import com.valmeza.android.rws.ess.availability.ESSAddAvailabilityRequestActivity

class AvailabilityTabListener(val activity: ESSAddAvailabilityRequestActivity) :
    TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val viewGroup: TabLayout = activity.findViewById(ViewIds.tabs)
        val ability: ViewGroup = viewGroup.getChildAt(0) as ViewGroup
        // tab!! throws if the callback is given a null tab.
        val linearLayout = ability.getChildAt(tab!!.position) as LinearLayout
        val mMmViewGroupTranslatePrice: TextView = linearLayout.getChildAt(1) as TextView
        mMmViewGroupTranslatePrice.setTypeface(mMmViewGroupTranslatePrice.typeface, Typeface.BOLD)
        // Tab 0 shows the table; every other tab position shows the timeline.
        if (tab.position == 0) {
            activity.findViewById<LinearLayout>(ViewIds.timelineView).visibility = View.GONE
            activity.findViewById<LinearLayout>(ViewIds.tableView).visibility = View.VISIBLE
        } else {
            activity.findViewById<LinearLayout>(ViewIds.timelineView).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(ViewIds.tableView).visibility = View.GONE
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val viewGroup: TabLayout = activity.findViewById(ViewIds.tabs)
        val ability: ViewGroup = viewGroup.getChildAt(0) as ViewGroup
        val linearLayout = ability.getChildAt(tab!!.position) as LinearLayout
        val mMmViewGroupTranslatePrice: TextView = linearLayout.getChildAt(1) as TextView
        // The label is reset to the default typeface rather than to its earlier one, so any other
        // styling it had is lost.
        mMmViewGroupTranslatePrice.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}
}
