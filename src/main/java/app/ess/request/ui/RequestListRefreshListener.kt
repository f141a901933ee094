/*
 * Reloads the request list on a swipe. It ends the refresh spinner at once and clears the filter
 * flag, so the next results are shown unfiltered. It then converts the displayed start and end
 * dates from slash day/month/year form to yyyyMMdd before calling fetchRequests.
 */
package app.ess.request.ui

import android.widget.TextView

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import app.calendar.ui.DatePatterns
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds

/**
 * Listener class for swipe to refresh.
 *
 * @property fragment Instance of [RequestListFragment].
 */
internal class RequestListRefreshListener(private val fragment: RequestListFragment) : SwipeRefreshLayout.OnRefreshListener {

	override fun onRefresh() {
		fragment.requireView().findViewById<SwipeRefreshLayout>(ViewIds.requestSwipeRefreshLayout).isRefreshing = false
		RequestListFragment.isFilterApplied = false
		val date1: String = DateUtils.formatDate(fragment.requireView().findViewById<TextView>(ViewIds.requestStartDateTv).text.toString(),
				DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd")
		val date2: String = DateUtils.formatDate(fragment.requireView().findViewById<TextView>(ViewIds.requestEndDateTv).text.toString(),
				DatePatterns.ACCESSOR.slashDayMonthYear, "yyyyMMdd")
		fragment.fetchRequests(date1, date2)
	}
}
