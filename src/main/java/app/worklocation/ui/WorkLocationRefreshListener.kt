/*
 * On swipe-to-refresh, hides the spinner at once and refetches requests for the start and end
 * dates fixed when this listener was built.
 */
package app.worklocation.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.ids.ViewIds

internal class WorkLocationRefreshListener(
    private val fragment: AltWorkRequestTabFragment,
    private val startDate: String,
    private val endDate: String
) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        val refreshLayout = fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.workLocationRequestSwipeRefreshLayout)
        refreshLayout.isRefreshing = false
        this.fragment.fetchRequests(this.startDate, this.endDate)
    }
}
