/*
 * Moves the fragment's pager, without animation, to the page given by the "start" argument. It
 * uses page 0 when the fragment has no arguments. The fragment's view must exist, or requireView
 * throws.
 */
package app.norsalin

import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.util.NoSwipePager

class ShowStartPageRunnable(private val fragment: NorsalinFragment) : Runnable {
    override fun run() {
        val pager = fragment.requireView().findViewById<NoSwipePager>(ViewIds.viewPager)
        // Arguments that lack a "start" key also give page 0, since Bundle.getInt defaults to 0.
        val start = if (fragment.arguments != null) fragment.requireArguments().getInt("start") else 0
        pager.setCurrentItem(start, false)
    }

}
