/*
 * Colors the TabLayout's selected-tab indicator by tab position modulo 4, cycling main_blue,
 * green, swap_shift and red; selecting and reselecting apply the same mapping, and unselecting
 * changes nothing.
 */
package app.calendar.ui

import android.content.Context
import androidx.core.content.ContextCompat
import com.google.android.material.tabs.TabLayout
import com.reflexisinc.reflexisess43.R

class TabColorSelectedListener(private val tabLayout: TabLayout, private val context: Context?) :
    TabLayout.OnTabSelectedListener {
    override fun onTabSelected(tab: TabLayout.Tab?) {
        // A null tab counts as position 0; position 5 gives 5 % 4 = 1, so green. Non-negative
        // positions always land on 0 to 3, so text_grey is reached only for a negative position.
        when ((tab?.position ?: 0) % 4) {
            0 -> tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context!!, R.color.main_blue))
            1 -> tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context!!, R.color.green))
            2 -> tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context!!, R.color.swap_shift))
            3 -> tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context!!, R.color.red))
            else -> tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context!!, R.color.text_grey))
        }
    }

    /**
     * Repeats the selection mapping so the indicator color is set again on reselect.
     */
    override fun onTabReselected(tab: TabLayout.Tab?) {
        when ((tab?.position ?: 0) % 4) {
            0 -> tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context!!, R.color.main_blue))
            1 -> tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context!!, R.color.green))
            2 -> tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context!!, R.color.swap_shift))
            3 -> tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context!!, R.color.red))
            else -> tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context!!, R.color.text_grey))
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab?) {
        // Do nothing
    }

}
