/*
 * Keeps the first toolbar menu item of the settings activity visible on pager page 0 and hides it
 * on page 1. Any other page leaves its visibility as it was, and scroll events are ignored.
 */
package app.ess.ui

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.setting.ESSSettingActivity

internal class SettingPageChangeListener(
    private val activity: ESSSettingActivity,
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // Intentional no-op.
    }

    override fun onPageSelected(position: Int) {
        when (position) {
            0 -> {
                // Requires the toolbar menu to already hold at least one item, or getItem(0)
                // throws.
                activity.findViewById<Toolbar>(ViewIds.toolbar)
                    .menu.getItem(0).isVisible =
                    true
            }

            1 -> {
                activity.findViewById<Toolbar>(ViewIds.toolbar)
                    .menu.getItem(0).isVisible =
                    false
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
        // Intentional no-op.
    }
}
