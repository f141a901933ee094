/*
 * Keeps the swap popup's tab labels and list in step with the tab the user selects. Selecting a
 * tab clears the search box, bolds its label and reloads the list. Tab 0 loads swap associates and
 * any other position loads non-home stores. Unselecting a tab sets its label back to normal
 * weight.
 */
package app.norsalin

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.ids.ViewIds
import com.google.android.material.tabs.TabLayout

class TabSelectionListener(private val screen: SwapAssociateSelectionPopup) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(p0: TabLayout.Tab?) {
    }

    /**
     * The label is the second child of the tab's view inside the TabLayout's first child, and a
     * null tab throws.
     */
    override fun onTabUnselected(p0: TabLayout.Tab?) {
        ((screen.findViewById<TabLayout>(ViewIds.tabs).getChildAt(0) as ViewGroup)
                .getChildAt(p0!!.position) as LinearLayout).getChildAt(1).let {
            (it as TextView).setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
        }

    }

    override fun onTabSelected(p0: TabLayout.Tab?) {
        screen.findViewById<EditText>(ViewIds.searchBox).setText("")

        (((screen.findViewById<TabLayout>(ViewIds.tabs).getChildAt(0) as ViewGroup )
                .getChildAt(p0!!.position) as LinearLayout ).getChildAt(1) as TextView).let {
            it.setTypeface(it.typeface, Typeface.BOLD)
        }

        if (p0.position == 0) {
            SwapAssociateSelectionPopup.reloadSwapAssociates(screen)
        } else {
            SwapAssociateSelectionPopup.reloadNonHomeStores(screen)
        }

    }

}
