/*
 * Pull-to-refresh handler that reloads unit data for the associate's home unit, throwing if no
 * basic details are loaded. It clears the refresh spinner right after that call returns.
 */
package app.ess.contact

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.ids.ViewIds

class ProfileRefreshListener(val fragment: ProfileFragment) : SwipeRefreshLayout.OnRefreshListener {

    override fun onRefresh() {
        ProfileFragment.loadUnitDataFor(fragment, ProfileFragment.getBasicDetails(fragment)!!.homeUnitId)
        fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.refreshLayout).isRefreshing = false
    }
}
