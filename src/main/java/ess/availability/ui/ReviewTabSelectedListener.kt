/*
 * Styles the review screen's tabs and swaps its views by tab index. A selected or reselected tab's
 * label is tinted with the theme's colorSecondary and an unselected one turns black. Selecting tab
 * 0 shows the table view, while any other tab shows the timeline and graph label views. Each
 * callback reaches the label by walking the TabLayout's view tree rather than through the Tab
 * object.
 */
package ess.availability.ui

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.R
import com.google.android.material.tabs.TabLayout
import com.valmeza.android.rws.ess.availability.ESSReviewAvailabilityActivity
import app.ui.common.ThemeManager
import app.ui.ids.ViewIds

class ReviewTabSelectedListener(val activity: ESSReviewAvailabilityActivity) :
    TabLayout.OnTabSelectedListener {

    override fun onTabReselected(tab: TabLayout.Tab?) {

        val tabs = activity.findViewById<TabLayout>(ViewIds.tabs)
        // The TabLayout's first child holds one LinearLayout per tab in tab order, and child 1 of
        // each is taken as the label; these casts throw if that layout changes.
        val vg = tabs.getChildAt(0) as ViewGroup
        val vgTab = vg.getChildAt(tab!!.position) as LinearLayout
        val textView = vgTab.getChildAt(1) as TextView
        textView.setTextColor(ThemeManager.getThemeAttrColor(activity,R.attr.colorSecondary))

    }

    override fun onTabSelected(tab: TabLayout.Tab?) {
        val tabs = activity.findViewById<TabLayout>(ViewIds.tabs)
        val vg = tabs.getChildAt(0) as ViewGroup
        val vgTab = vg.getChildAt(tab!!.position) as LinearLayout
        val textView = vgTab.getChildAt(1) as TextView
        textView.setTextColor(ThemeManager.getThemeAttrColor(activity,R.attr.colorSecondary))

        // Only index 0 maps to the table; every other index, including any beyond 1, shows the
        // timeline and the graph label.
        if (tab.position == 0) {
            activity.findViewById<LinearLayout>(ViewIds.timelineView).visibility = View.GONE
            activity.findViewById<LinearLayout>(ViewIds.graphLabelLL).visibility = View.GONE
            activity.findViewById<LinearLayout>(ViewIds.tableView).visibility = View.VISIBLE
        } else {
            activity.findViewById<LinearLayout>(ViewIds.timelineView).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(ViewIds.graphLabelLL).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(ViewIds.tableView).visibility = View.GONE
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val tabs = activity.findViewById<TabLayout>(ViewIds.tabs)
        val vg = tabs.getChildAt(0) as ViewGroup
        val vgTab = vg.getChildAt(tab!!.position) as LinearLayout
        val textView = vgTab.getChildAt(1) as TextView
        textView.setTextColor(
            ContextCompat.getColor(
                activity,
                com.reflexisinc.reflexisess43.R.color.black
            )
        )
    }

}
