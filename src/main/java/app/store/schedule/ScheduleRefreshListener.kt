/*
 * Handles the swipe-to-refresh gesture on the store schedule view. It hides the spinner at once
 * and asks the host's listener to reload.
 */
package app.store.schedule

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.ids.ViewIds

class ScheduleRefreshListener(val host:StoreScheduleViewFragment):SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        host.requireView().findViewById<SwipeRefreshLayout>(ViewIds.srlStoreScheduleView).isRefreshing = false
        // When listener is null, the gesture only resets the spinner.
        host.listener?.refresh()
    }
}
