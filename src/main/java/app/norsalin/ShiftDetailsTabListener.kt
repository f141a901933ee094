/*
 * Runs the tabs on the shift details screen. Selecting a tab bolds its label and fills the
 * content: position 0 shows the shift details, and any other position shows the request details in
 * tradeReqDetailsLL. Unselecting a tab returns its label to the default typeface, and reselecting
 * does nothing.
 */
package app.norsalin

import android.graphics.Typeface
import android.widget.LinearLayout
import android.widget.TextView
import android.view.ViewGroup
import app.ui.ids.ViewIds
import com.google.android.material.tabs.TabLayout
import com.valmeza.android.rws.ess.norsalin.ESSNorsalinShiftDetailsActivity

class ShiftDetailsTabListener(
    val activity: ESSNorsalinShiftDetailsActivity
) : TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // The first child of the TabLayout is taken as its tab strip. Each tab view is treated as
        // a LinearLayout whose child at index 1 is the label TextView. Any other structure makes
        // these casts throw.
        val tabStrip = activity.findViewById<TabLayout>(ViewIds.tabs).getChildAt(
            0
        ) as ViewGroup

        val tabLabel = (tabStrip.getChildAt(tab!!.position) as LinearLayout).getChildAt(
            1
        ) as TextView
        tabLabel.setTypeface(tabLabel.typeface, Typeface.BOLD)
        if (tab.position == 0) {
            activity.showShiftDetails(
                activity.shiftDetail,
                activity.norsalinCache
            )
        } else {
            // requestData must be set before a non-first tab is chosen, or the !! throws.
            activity.populateRequestDetails(
                activity.findViewById<LinearLayout>(ViewIds.tradeReqDetailsLL),
                activity.requestData!!,
                activity.norsalinCache
            )
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val tabStrip = activity.findViewById<TabLayout>(ViewIds.tabs).getChildAt(
            0
        ) as ViewGroup

        val tabLabel = (tabStrip.getChildAt(tab!!.position) as LinearLayout).getChildAt(
            1
        ) as TextView
        // Typeface.DEFAULT replaces the label's own family, not just its bold style.
        tabLabel.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {}

}
