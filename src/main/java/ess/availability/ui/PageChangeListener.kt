/*
 * Listens to the availability pager and, each time a page is selected, shows or hides two items of
 * the fragment's toolbar menu. The scroll callbacks do nothing.
 */
package ess.availability.ui

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R

/**
 * Shows the add and filter actions only while the requests page (position 1) is selected; the
 * legend stays for both pages.
 */
class PageChangeListener(val fragment: AvailabilityMainFragment) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {
        // Returns without a change when the fragment has no view or no toolbar yet, so a selection
        // made before layout leaves the menu as it was.
        val menu = fragment.view?.findViewById<Toolbar>(ViewIds.toolbar)?.menu ?: return
        menu.findItem(R.id.action_add)?.isVisible = position == 1
        menu.findItem(R.id.action_filter)?.isVisible = position == 1
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
