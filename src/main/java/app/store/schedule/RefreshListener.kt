/*
 * Handles pull-to-refresh: the spinner stops at once, then scheduleListener is asked to refresh;
 * with no listener set, nothing reloads.
 */
package app.store.schedule

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.ids.ViewIds

class RefreshListener(private val fragment: StoreScheduleWeekFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        (fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.srlStoreScheduleView)).isRefreshing =
            false
        fragment.scheduleListener?.refresh()
    }
}
