/*
 * On swipe-to-refresh, reloads the owner's requests for the start and end dates currently held in
 * its filter.
 */
package ess.availability.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.ids.ViewIds

class AvailabilityRefreshListener(val owner: AvailabilityRequestsFragment) :
    SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        val mSwipeRefreshLayout: SwipeRefreshLayout = owner.requireView().findViewById(ViewIds.availRequestSwipeRefreshLayout)
        // The spinner is cleared at once, so it does not stay visible while the reload runs.
        mSwipeRefreshLayout.isRefreshing = false
        owner.loadRequests(owner.filter.startDate, owner.filter.endDate)
    }
}
