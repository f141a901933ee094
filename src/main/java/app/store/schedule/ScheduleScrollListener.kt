/*
 * Mirrors scrolling onto the associate list by replaying every dx and dy it receives on
 * rvStoreScheduleAssociateList.
 */
package app.store.schedule

import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds

class ScheduleScrollListener(val host:ScheduleHost):RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Unsubscribe the listener temporarily to prevent calling onScrolled again.
        host.requireView().findViewById<RecyclerView>(ViewIds.rvStoreScheduleAssociateList).removeOnScrollListener(host.scrollListener)
        // host.scrollListener must be this same instance. Otherwise the removal above has no
        // effect and scrollBy re-enters onScrolled.
        host.requireView().findViewById<RecyclerView>(ViewIds.rvStoreScheduleAssociateList).scrollBy(dx, dy)
        host.requireView().findViewById<RecyclerView>(ViewIds.rvStoreScheduleAssociateList).addOnScrollListener(host.scrollListener)
    }
}
