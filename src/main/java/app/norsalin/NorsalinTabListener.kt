/*
 * On tab selection, recolors the tab indicator, calls onError on the page at that tab, and shows
 * the first toolbar menu item on every tab except index 1.
 */
package app.norsalin

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.log.AppLogger
import app.ui.ids.ViewIds
import com.google.android.material.tabs.TabLayout
import com.reflexisinc.reflexisess43.R

class NorsalinTabListener(val host: NorsalinFragment) : TabLayout.OnTabSelectedListener {
    override fun onTabReselected(tab: TabLayout.Tab?) = Unit

    override fun onTabUnselected(tab: TabLayout.Tab?) = Unit

    override fun onTabSelected(tab: TabLayout.Tab?) {

        host.requireView().findViewById<TabLayout>(ViewIds.tabs)
                .setSelectedTabIndicatorColor(ContextCompat.getColor(host.context!!, when ((tab?.position ?: 0) % 4) {
                    0 -> R.color.main_blue
                    1 -> R.color.green
                    2 -> R.color.swap_shift
                    3 -> R.color.red
                    else -> R.color.text_grey
                }));
        // Failures finding or casting the page are logged, and the menu update below still runs.
        try {
            val pages = host.pages
            (pages[tab?.position!!] as Reloadable).onError()
        } catch (e: Exception) {
            AppLogger.error("TAG", e)
        }
        host.requireView().findViewById<Toolbar>(ViewIds.toolbar).menu.getItem(0).setVisible(tab!!.position != 1)
    }
}
