/*
 * Reloads the tab's work locations for a fixed start date on pull-to-refresh.
 */
package app.worklocation.ui

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import java.util.Date

/**
 * startDate is fixed when the listener is built, so every refresh reloads that same date.
 */
internal class DateRefreshListener(
    private val fragment: WorkLocationsTabFragment,
    private val startDate: Date
) :
    SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // The swipe spinner is cleared at once, before the reload starts.
        fragment.requireView().findViewById<SwipeRefreshLayout>(
            ViewIds.workLocationSwipeRefreshLayout
        ).isRefreshing = false
        val date = DateUtils.formatDate(startDate, "yyyyMMdd")
        fragment.loadWorkLocations(date)
    }
}
