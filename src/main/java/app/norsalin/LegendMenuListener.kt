/*
 * Both branches read the selected index of the fragment's TabLayout; the filter branch uses it to
 * index host.pages, so the page list must follow tab order, and the legend branch uses it to
 * choose between two fixed entry lists.
 */
package app.norsalin

import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.ui.common.LegendDialog
import app.ui.common.ResourceControl
import app.ui.ids.ViewIds
import com.google.android.material.tabs.TabLayout
import com.reflexisinc.reflexisess43.R

/**
 * Handles the norsalin toolbar menu. Filter reloads the visible page, and legend shows a color
 * key that depends on the selected tab.
 */
class LegendMenuListener(val host: NorsalinFragment) : Toolbar.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem?): Boolean {
        when (item?.itemId) {
            R.id.filter -> {
                val pages = host.pages
                val tabLayout = host.requireView().findViewById<TabLayout>(ViewIds.tabs)
                // The page at the selected index is cast to Reloadable, so every page in
                // host.pages is expected to implement it.
                val currentPageView = pages[tabLayout.selectedTabPosition]
                (currentPageView as Reloadable).onRefresh()
            }
            R.id.legend -> {
                val dialog = LegendDialog(host.context!!)
                val legendObjects = mutableListOf<LegendDialog.LegendObject>()
                val tabLayout = host.requireView().findViewById<TabLayout>(ViewIds.tabs)
                // Tab 1 shows a red entry and no open-shift entry; every other tab shows
                // open_shift and no red. Example: tab 1 with both permissions allowed gives five
                // entries, with neither allowed gives three.
                if (tabLayout.selectedTabPosition == 1) {
                    // Swap and advertised colors appear only when ResourceControl allows the
                    // READ_SWAP and READ_ADVERTISE resources.
                    if (ResourceControl.isAllowed(host.getString(R.string.READ_SWAP))) {
                        legendObjects.add(LegendDialog.LegendObject(R.drawable.legend_bar, R.string.R_1000000002175, ContextCompat.getColor(host.context!!, R.color.swap_shift)))
                    }
                    if (ResourceControl.isAllowed(host.getString(R.string.READ_ADVERTISE))) {
                        legendObjects.add(LegendDialog.LegendObject(R.drawable.legend_bar, R.string.R_1000000002864, ContextCompat.getColor(host.context!!, R.color.advertised_shift)))
                    }
                    legendObjects.add(LegendDialog.LegendObject(R.drawable.legend_bar, R.string.R_1000000002734, ContextCompat.getColor(host.context!!, R.color.offered)))
                    legendObjects.add(LegendDialog.LegendObject(R.drawable.legend_bar, R.string.R_1000000002794, ContextCompat.getColor(host.context!!, R.color.extra_work)))
                    legendObjects.add(LegendDialog.LegendObject(R.drawable.legend_bar, R.string.R_1000000002125, ContextCompat.getColor(host.context!!, R.color.red)))
                } else {
                    // Same gated checks as tab 1, so both lists start with the same optional
                    // entries.
                    if (ResourceControl.isAllowed(host.getString(R.string.READ_SWAP))) {
                        legendObjects.add(LegendDialog.LegendObject(R.drawable.legend_bar, R.string.R_1000000002175, ContextCompat.getColor(host.context!!, R.color.swap_shift)))
                    }
                    if (ResourceControl.isAllowed(host.getString(R.string.READ_ADVERTISE))) {
                        legendObjects.add(LegendDialog.LegendObject(R.drawable.legend_bar, R.string.R_1000000002864, ContextCompat.getColor(host.context!!, R.color.advertised_shift)))
                    }
                    legendObjects.add(LegendDialog.LegendObject(R.drawable.legend_bar, R.string.R_1000000002419, ContextCompat.getColor(host.context!!, R.color.open_shift)))
                    legendObjects.add(LegendDialog.LegendObject(R.drawable.legend_bar, R.string.R_1000000002734, ContextCompat.getColor(host.context!!, R.color.offered)))
                    legendObjects.add(LegendDialog.LegendObject(R.drawable.legend_bar, R.string.R_1000000002794, ContextCompat.getColor(host.context!!, R.color.extra_work)))
                }
                // The list is handed over in insertion order, with the permission-gated entries
                // first.
                dialog.legendItems = legendObjects
                dialog.show()
            }
        }
        // Returns true for any item, including ids neither branch handles, so the click is always
        // consumed.
        return true
    }
}
