/*
 * Reloads the cover fragment's requests on a swipe-to-refresh gesture.
 */
package app.norsalin

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.android.synthetic.main.norsalin_cover_fragment.*

class CoverRefreshListener(val fragment: NorsalinCoverFragment) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        fragment.loadRequests()
        // The spinner is cleared at once because loadRequests shows its own loading indicator.
        fragment.swipeLayout.isRefreshing = false
    }
}
