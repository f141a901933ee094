/*
 * On pull to refresh, asks the fragment to reload requests, then clears the spinner as soon as
 * loadRequests returns.
 */
package app.norsalin

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.ids.ViewIds

class SwipeRefreshHandler(private val fragment: NorsalinCoverFragment2) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.loadRequests()
        val layout = fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.swipeLayout)
        layout.isRefreshing = false
    }
}
