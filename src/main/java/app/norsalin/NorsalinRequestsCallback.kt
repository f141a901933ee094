/*
 * Fills the cover fragment's request list from a reply that groups requests by kind. A reply is
 * applied only if the range it was requested for still matches the fragment's current start and
 * end dates, so a late reply for an older range is dropped. The groups are merged and sorted, then
 * placed in a new adapter with the fragment's filter. A second load of detail data then starts,
 * with an AssociateMapUpdater tied to that adapter. The reply also sets the visibility of the
 * list, the hours bar, the empty message and the loading indicator.
 */
package app.norsalin

import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSNorsalinRequestResponse
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import retrofit2.Call
import retrofit2.Response

class NorsalinRequestsCallback(val screen: NorsalinCoverFragment2, val startDate: String,
                                 val endDate: String,
                                 serviceCallHandler: ServiceCallHandler) :
        ServiceCallback<ESSNorsalinRequestResponse>(serviceCallHandler) {

    /**
     * On failure the empty message is shown and the loading indicator hidden; the list and hours
     * bar keep their current visibility.
     */
    override fun onResponseFailure() {
        val textView = screen.requireView().findViewById<TextView>(ViewIds.noDataTV)
        textView.visibility = View.VISIBLE
        val loadingIndicator = screen.requireView().findViewById<FrameLayout>(ViewIds.loadingIndicator)
        loadingIndicator.visibility = View.GONE
    }

    override fun onResponseSuccess(call: Call<ESSNorsalinRequestResponse>, response: Response<ESSNorsalinRequestResponse>) {
        // Both dates are compared as yyyyMMdd strings. A reply for one week that arrives after the
        // user moves to the next week changes nothing, not even the loading indicator.
        if (startDate == DateUtils.formatDate(screen.startDate.time, "yyyyMMdd") &&
                endDate == DateUtils.formatDate(screen.endDate.time, "yyyyMMdd")) {
            // The list is cleared before the body is checked, so a reply without shiftRequests
            // ends empty rather than showing old items.
            screen.shiftRequests.clear()
            if (response.body()?.shiftRequests != null) {
                screen.shiftRequests.addAll(response.body()?.shiftRequests?.openShiftRequests
                        ?: listOf())
                // Compact mode leaves out swap shift requests and, further down, extra work
                // requests. The other four groups are always added, and a missing group counts as
                // empty.
                if (!screen.compactMode) {
                    screen.shiftRequests.addAll(response.body()?.shiftRequests?.swapShiftRequests
                            ?: listOf())
                }
                screen.shiftRequests.addAll(response.body()?.shiftRequests?.userSwapShifts
                        ?: listOf())
                screen.shiftRequests.addAll(response.body()?.shiftRequests?.advertisedShiftRequests
                        ?: listOf())
                screen.shiftRequests.addAll(response.body()?.shiftRequests?.userAdvertisedShifts
                        ?: listOf())
                if (!screen.compactMode) {
                    screen.shiftRequests.addAll(response.body()?.shiftRequests?.extraWorkRequests
                            ?: listOf())
                }

                // Sorting happens once, after every group is in, so the final order comes from
                // requestComparator and not from the order the groups were added.
                screen.shiftRequests.sortWith(screen.requestComparator)

                val requestsAdapter = NorsalinRequestAdapter(screen.shiftRequests, screen, screen.mode)
                //setup recycle view
                val recycleView = screen.requireView().findViewById<RecyclerView>(ViewIds.coverRV)
                recycleView.adapter = requestsAdapter

                // The filter is applied after the adapter is attached. The detail load that
                // follows uses the fragment's current dates and the full merged list.
                requestsAdapter.applyFilter(screen.coverFilter)

                //once all added, do the round trip to get detail data
                NorsalinFragment
                        .loadRequestsForShifts(DateUtils.formatDate(
                                screen.startDate.time, "yyyyMMdd"),
                                DateUtils.formatDate(
                                        screen.endDate.time, "yyyyMMdd"), screen.shiftRequests, screen,
                                AssociateMapUpdater(this, requestsAdapter))
            }
            // Emptiness is judged on the full merged list, not on what the filter leaves visible.
            if (screen.shiftRequests.isNotEmpty()) {
                val recycleView = screen.requireView().findViewById<RecyclerView>(ViewIds.coverRV)
                recycleView.visibility = View.VISIBLE

                val hrsAvailableInfoBar = screen.requireView().findViewById<RelativeLayout>(ViewIds.hrsAvailableInfoBar)
                hrsAvailableInfoBar.visibility = View.VISIBLE
            } else {
                val textView = screen.requireView().findViewById<TextView>(ViewIds.noDataTV)
                textView.visibility = View.VISIBLE

                val hrsAvailableInfoBar = screen.requireView().findViewById<RelativeLayout>(ViewIds.hrsAvailableInfoBar)
                hrsAvailableInfoBar.visibility = View.GONE

                // Only an explicit false marks an unpublished schedule; a null body or schedule
                // keeps the default empty message.
                if (response.body()?.schedule?.schedulePublished == false) {
                    val textView = screen.requireView().findViewById<TextView>(ViewIds.noDataTV)
                    textView.text = screen.getString(R.string.R_1000000003288)
                }
            }

            // The loading indicator is hidden only here, inside the date check, so a stale reply
            // leaves it showing.
            val loadingIndicator = screen.requireView().findViewById<FrameLayout>(ViewIds.loadingIndicator)
            loadingIndicator.visibility = View.GONE
        }
    }
}
