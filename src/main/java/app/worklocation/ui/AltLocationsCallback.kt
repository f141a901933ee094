/*
 * Applies the alternate work locations response to the locations tab. The employeeEligible flag is
 * saved under ALT_WORK_ELIGIBLE first, as false when the body or flag is missing. One of three
 * layouts is then chosen: eligible with units shows the list, search field and header; eligible
 * with no units keeps the header and shows one error; not eligible hides all but another error.
 * With units, requests are grouped by unitId and saved, fragment.locations is rebuilt from the
 * units sorted by unitId, and a new adapter is installed. The progress bar is stopped in every
 * case.
 */
package app.worklocation.ui

import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.ui.ids.ViewIds
import app.util.collections.CollectionUtils2
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocations
import com.valmeza.android.rws.ess.workLocations.model.ESSWorkLocationRequest
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import ess.worklocation.adapter.AltWorkLocationAdapter
import retrofit2.Call
import retrofit2.Response

internal class AltLocationsCallback(
    val fragment: WorkLocationsTabFragment,
    handler: ServiceCallHandler
) : ServiceCallback<ESSAltWorkLocations>(handler) {
    override fun onResponseSuccess(
        call: Call<ESSAltWorkLocations>,
        response: Response<ESSAltWorkLocations>
    ) {
        // A null body or a null flag is stored as false.
        GlobalPreferences.getInstance().putBoolean("ALT_WORK_ELIGIBLE", response.body()?.employeeEligible ?: false)
        // Comparing with true treats a null body or flag as not eligible.
        if (response.body()?.employeeEligible == true) {
            if (!CollectionUtils2.isEmptyMap(response.body()?.units)) {
                fragment.requireView().findViewById<RecyclerView>(
                    ViewIds.workLocationsRecyclerView
                ).visibility = View.VISIBLE
                fragment.requireView().findViewById<EditText>(
                    ViewIds.searchWorkLocationsEdt
                ).visibility = View.VISIBLE
                fragment.requireView().findViewById<LinearLayout>(
                    ViewIds.locationHeaderLayout
                ).visibility = View.VISIBLE
                fragment.requireView().findViewById<TextView>(
                    ViewIds.workLocationsErrorTv
                ).visibility = View.GONE
                // The grouped map is saved only when there are requests, so an empty response
                // leaves the previously stored map as it was.
                if (!CollectionUtils2.isEmpty(response.body()?.requests)) {
                    // Requests are grouped by the value of their unitId field, e.g. requests for
                    // U1, U1 and U2 give {U1: [r1, r2], U2: [r3]}; the cast to mutable types is
                    // unchecked.
                    val alternateWorkLocationRequestMap =
                        CollectionUtils2.groupBy(
                            response.body()?.requests,
                            "unitId"
                        ) as MutableMap<String, MutableList<ESSWorkLocationRequest>>
                    GlobalPreferences.getInstance().putObject(
                        WorkLocationRequestMapToken().type,
                        "ALT_APPROVED_REQUEST",
                        alternateWorkLocationRequestMap
                    )
                }
                // body is non-null here because employeeEligible was true, and copying the values
                // into an ArrayList lets them be sorted without touching the response.
                fragment.locations =
                    ArrayList(
                        response.body()!!.units.values
                    )
                // Sorted in place, so the search filter in SearchTextWatcher, which walks
                // fragment.locations, keeps this same unitId order.
                CollectionUtils2.sortByField(
                    fragment.locations,
                    "unitId",
                    true
                )
                val mLayoutManager =
                    LinearLayoutManager(
                        fragment.requireContext(),
                        RecyclerView.VERTICAL,
                        false
                    )
                fragment.requireView().findViewById<RecyclerView>(
                    ViewIds.workLocationsRecyclerView
                ).layoutManager =
                    mLayoutManager
                // Kept on the fragment so SearchTextWatcher can put this full-list adapter back
                // when the search field is cleared; context!! throws if the fragment is detached.
                fragment.adapter =
                    AltWorkLocationAdapter(
                        fragment.locations,
                        fragment.context!!,
                        WorkLocationItemClickListener(
                            this
                        )
                    )
                fragment.requireView().findViewById<RecyclerView>(
                    ViewIds.workLocationsRecyclerView
                ).adapter = fragment.adapter
            } else {
                // Eligible but with no units: the header stays visible beside the R_1000000002676
                // message.
                fragment.requireView().findViewById<RecyclerView>(
                    ViewIds.workLocationsRecyclerView
                ).visibility = View.GONE
                fragment.requireView().findViewById<EditText>(
                    ViewIds.searchWorkLocationsEdt
                ).visibility = View.GONE
                fragment.requireView().findViewById<LinearLayout>(
                    ViewIds.locationHeaderLayout
                ).visibility = View.VISIBLE
                fragment.requireView().findViewById<TextView>(
                    ViewIds.workLocationsErrorTv
                ).visibility = View.VISIBLE
                fragment.requireView().findViewById<TextView>(
                    ViewIds.workLocationsErrorTv
                ).setText(fragment.getString(R.string.R_1000000002676))
            }
        } else {
            // Not eligible: the header is hidden too, and the R_1000000002678 message is shown
            // instead.
            fragment.requireView().findViewById<RecyclerView>(
                ViewIds.workLocationsRecyclerView
            ).visibility = View.GONE
            fragment.requireView().findViewById<EditText>(
                ViewIds.searchWorkLocationsEdt
            ).visibility = View.GONE
            fragment.requireView().findViewById<LinearLayout>(
                ViewIds.locationHeaderLayout
            ).visibility = View.GONE
            fragment.requireView().findViewById<TextView>(
                ViewIds.workLocationsErrorTv
            ).visibility = View.VISIBLE
            fragment.requireView().findViewById<TextView>(
                ViewIds.workLocationsErrorTv
            ).setText(fragment.getString(R.string.R_1000000002678))
        }
        fragment.stopProgressBar()
    }


}
