/*
 * Loads the cover fragment's requests from a reply that is already a flat list. The reply is
 * applied only when the range it was requested for matches the fragment's current dates. The list
 * replaces screen.shiftRequests, is sorted and is placed in a new adapter on the cover list.
 * Detail data is then loaded with a CacheLoadCallback2 that sets the adapter's associate map and
 * reattaches the adapter.
 */
package app.norsalin

import androidx.recyclerview.widget.RecyclerView
import app.timecard.ui.DateUtils
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.model.ESSNorsalinShiftRequestData
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import retrofit2.Call
import retrofit2.Response

class NorsalinRequestsRawCallback(val screen: NorsalinCoverFragment2, val startDate: String,
                                    val endDate: String,
                                    serviceCallHandler: ServiceCallHandler) :
        ServiceCallback<MutableList<ESSNorsalinShiftRequestData>>(serviceCallHandler) {

    override fun onResponseSuccess(call: Call<MutableList<ESSNorsalinShiftRequestData>>, response: Response<MutableList<ESSNorsalinShiftRequestData>>) {
        // Dates are compared as yyyyMMdd strings of the fragment's current range, and a mismatch
        // drops the reply untouched.
        if (startDate == DateUtils.formatDate(screen.startDate.time, "yyyyMMdd") &&
                endDate == DateUtils.formatDate(screen.endDate.time, "yyyyMMdd")) {
            // The list is cleared before the null check, so a null body ends with an empty list
            // and the no-data message.
            screen.shiftRequests.clear()
            if (response.body() != null) {
                // The body is added whole, with no grouping, no compact-mode filtering and no
                // coverFilter applied afterwards.
                @Suppress("UNCHECKED_CAST")
                screen.shiftRequests.addAll(response.body() as List<ESSNorsalinShiftRequestData>)

                screen.shiftRequests.sortWith(screen.requestComparator)

                // The adapter is attached before the detail round trip. CacheLoadCallback2 later
                // fills its associate map and sets it on the view again.
                val requestsAdapter = NorsalinRequestAdapter(screen.shiftRequests, screen, screen.mode)
                //setup recycle view
                val recycleView = screen.requireView().findViewById<RecyclerView>(ViewIds.coverRV)
                recycleView.adapter = requestsAdapter

                //once all added, do the round trip to get detail data
                NorsalinFragment
                        .loadRequestsForShifts(DateUtils.formatDate(
                                screen.startDate.time, "yyyyMMdd"),
                                DateUtils.formatDate(
                                        screen.endDate.time, "yyyyMMdd"), screen.shiftRequests, screen,
                                CacheLoadCallback2(this, requestsAdapter))
            }
            // An empty list hides the hours bar and shows the no-data message; no
            // unpublished-schedule text is set because this reply carries no schedule.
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
            }

            // This is reached only for a reply that matches the current dates; a stale reply
            // leaves the indicator as it is.
            val loadingIndicator = screen.requireView().findViewById<FrameLayout>(ViewIds.loadingIndicator)
            loadingIndicator.visibility = View.GONE
        }
    }
}
