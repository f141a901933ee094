/*
 * Styles tabs as they change: the selected label turns bold and the indicator takes a color from
 * position modulo 4. The unselected label returns to the default normal typeface, and a reselect
 * only recolors the indicator.
 */
package app.calendar.ui

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.reflexisinc.reflexisess43.R

class TabStyleListener(private val tabLayout: TabLayout) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab?) {
        // Assumes the tab strip is the TabLayout's first child and each tab view is a LinearLayout
        // whose second child is its TextView; any other structure throws ClassCastException.
        val tabText = (tabLayout.getChildAt(0) as ViewGroup)
            .getChildAt(tab!!.position)
            .let { (it as LinearLayout).getChildAt(1) } as TextView

        tabText.setTypeface(tabText.typeface, Typeface.BOLD)

        tabLayout.setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                tabLayout.context,
                when (tab.position % 4) {
                    0 -> R.color.main_blue
                    1 -> R.color.green
                    2 -> R.color.swap_shift
                    3 -> R.color.red
                    else -> R.color.text_grey
                }
            )
        )
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        val tabText = (tabLayout.getChildAt(0) as ViewGroup)
            .getChildAt(tab!!.position)
            .let { (it as LinearLayout).getChildAt(1) } as TextView

        // Resets to Typeface.DEFAULT rather than the label's earlier face, so any custom font is
        // dropped too.
        tabText.setTypeface(Typeface.DEFAULT, Typeface.NORMAL)
    }

    override fun onTabReselected(tab: TabLayout.Tab?) {
        tabLayout.setSelectedTabIndicatorColor(
            ContextCompat.getColor(
                tabLayout.context,
                when (tab?.position?.rem(4) ?: 0) {
                    0 -> R.color.main_blue
                    1 -> R.color.green
                    2 -> R.color.swap_shift
                    3 -> R.color.red
                    else -> R.color.text_grey
                }
            )
        )
    }

}
