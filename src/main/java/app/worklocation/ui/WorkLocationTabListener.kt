package app.worklocation.ui

import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import app.ui.ids.ViewIds
import com.google.android.material.tabs.TabLayout
import com.reflexisinc.reflexisess43.R

/**
 * Tab listener for alternate work-location tabs.
 *
 * - Changes tab indicator colors by index.
 * - Controls visibility of toolbar icons (add location / legends) based on the tab
 *   and whether alternate-work-location is eligible for the associate.
 */
class WorkLocationTabListener(val fragment: AlternateWorkLocationsFragment) : TabLayout.OnTabSelectedListener {

    override fun onTabSelected(tab: TabLayout.Tab) {
        val tabLayout = fragment.view?.findViewById<TabLayout?>(ViewIds.workLocationTabLayout)
        // Throws if the listener fires after the fragment has detached; selection is expected only
        // while it is attached.
        val ctx = fragment.context!!

        // The modulo makes the colors cycle every four tabs, so tab 5 (index 4) gets blue again
        // and the else branch is never reached.
        val indicatorColor = when (tab.position % 4) {
            0 -> ContextCompat.getColor(ctx, R.color.main_blue)
            1 -> ContextCompat.getColor(ctx, R.color.green)
            2 -> ContextCompat.getColor(ctx, R.color.swap_shift)
            3 -> ContextCompat.getColor(ctx, R.color.red)
            else -> ContextCompat.getColor(ctx, R.color.text_grey)
        }

        // Throws when the fragment has no view or the layout lacks the tab layout id, unlike the
        // toolbar lookups below, which skip silently.
        tabLayout!!.setSelectedTabIndicatorColor(indicatorColor)

        // Show location toolbar menu actions only for second tab (index 1) when alt-work-location eligible.
        if (tab.position == 1 && fragment.dataStore.getBoolean("ALT_WORK_ELIGIBLE", false)) {
            fragment.view?.findViewById<Toolbar?>(ViewIds.toolbar)
                ?.menu
                ?.findItem(R.id.ic_add_location_black)
                ?.isVisible = true

            fragment.view?.findViewById<Toolbar?>(ViewIds.toolbar)
                ?.menu
                ?.findItem(R.id.action_legends)
                ?.isVisible = true
        } else {
            // Every other tab, or an ineligible associate, hides both actions, so leaving tab 1
            // never leaves them showing.
            fragment.view?.findViewById<Toolbar?>(ViewIds.toolbar)
                ?.menu
                ?.findItem(R.id.ic_add_location_black)
                ?.isVisible = false

            fragment.view?.findViewById<Toolbar?>(ViewIds.toolbar)
                ?.menu
                ?.findItem(R.id.action_legends)
                ?.isVisible = false
        }
    }

    override fun onTabUnselected(tab: TabLayout.Tab) {
        // no-op
    }

    override fun onTabReselected(tab: TabLayout.Tab) {
        // no-op
    }
}
