/*
 * Swipe-to-refresh handler that stops the spinner at once and hands the refresh to the fragment's
 * refresh callback.
 */
package app.schedule.calendar

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kotlinx.android.synthetic.main.fragment_page_schedule_view.*

class WeekRefreshListener(val fragment: WeekScheduleFragment) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        // This is cleared first, so the spinner stops even when no callback is set.
        fragment.srlWeekView.isRefreshing = false
        if (WeekScheduleFragment.getRefreshCallback(fragment) != null) {
            WeekScheduleFragment.getRefreshCallback(fragment)!!.refresh()
        }
    }
}
