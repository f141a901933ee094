/*
 * Swipe-to-refresh handler that hides the spinner at once, then reloads the timecard.
 */
package app.timecard.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.ids.ViewIds

class TimecardRefreshListener (private val fragment: TimecardFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        // requireView throws if the fragment has no view at refresh time.
        fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.tcSwipeRefreshLayout).isRefreshing = false
        fragment.reloadTimecard()    }
}
