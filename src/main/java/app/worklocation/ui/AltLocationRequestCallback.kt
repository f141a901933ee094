/*
 * Handles a successful alternate work location request response by choosing one of three screen
 * states in the fragment's view and saving response data to the fragment's storage. If the
 * employee is eligible and has share requests, the request list and header are shown, the error
 * label is hidden, and a ShareRequestAdapter is attached. If the employee is eligible but has no
 * requests, the header stays visible and the error label shows a string resource. Otherwise the
 * list and header are hidden and another string is shown. Row taps go to LocationSelectListener,
 * which reaches the fragment through this callback.
 */
package app.worklocation.ui

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import app.util.collections.CollectionUtils2
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocationRequest
import com.valmeza.android.rws.ess.workLocations.model.ESSEmployeeShareRequestsData
import com.valmeza.android.rws.ess.workLocations.model.ESSWorkLocations
import com.reflexisinc.reflexisess43.R
import ess.commons.callback.ServiceCallHandler
import ess.commons.callback.ServiceCallback
import ess.worklocation.adapter.ShareRequestAdapter
import retrofit2.Call
import retrofit2.Response

class AltLocationRequestCallback(
    val fragment: AltWorkRequestTabFragment,
    handler: ServiceCallHandler
) : ServiceCallback<ESSAltWorkLocationRequest>(handler) {

    public override fun onResponseSuccess(
        call: Call<ESSAltWorkLocationRequest>,
        response: Response<ESSAltWorkLocationRequest>
    ) {
        val locationRequest: ESSAltWorkLocationRequest? = response.body()
        // A null body or a null eligibility flag falls to the ineligible branch through the elvis
        // default of false.
        if (locationRequest?.isEmployeeEligible ?: false) {
            if (!CollectionUtils2.isEmpty(locationRequest?.employeeShareRequestsList)) {
                val selectableList =
                    fragment.requireView().findViewById(ViewIds.workLocationsRequestRecyclerView) as RecyclerView
                selectableList.visibility = View.VISIBLE
                val reqHdrLayout =
                    fragment.requireView().findViewById(ViewIds.requestHeaderLayout) as LinearLayout
                reqHdrLayout.visibility = View.VISIBLE
                val lblErrMsg =
                    fragment.requireView().findViewById(ViewIds.workLocationsRequestErrorTv) as TextView
                lblErrMsg.visibility = View.GONE
                // The unit map is stored under "ALT_LOCATIONS_UNIT_DETAILS". A null unitMap is
                // replaced by an empty LinkedHashMap, so the stored value is always a map.
                fragment.storage.putObject(
                    WorkLocationsMapType().type,
                    "ALT_LOCATIONS_UNIT_DETAILS",
                    (if (locationRequest?.unitMap == null) LinkedHashMap<String, ESSWorkLocations>() else locationRequest.unitMap)
                )
                // Only the values of the map returned by mapRequestStatuses reach the adapter.
                // Requests that end up under the same Int key show as one row, and the row order
                // follows that map's iteration order.
                val statusMap: Map<Int, ESSEmployeeShareRequestsData> =
                    fragment.mapRequestStatuses((if (locationRequest?.employeeShareRequestsList == null) ArrayList<ESSEmployeeShareRequestsData>() else locationRequest.employeeShareRequestsList)!!)
                val layoutManager: RecyclerView.LayoutManager =
                    LinearLayoutManager(fragment.requireContext(), LinearLayoutManager.VERTICAL, false)
                selectableList.setLayoutManager(layoutManager)
                // Passing this callback to LocationSelectListener gives the click handler its path
                // back to the fragment and its storage.
                selectableList.setAdapter(
                    ShareRequestAdapter(
                        statusMap.values.toList(), fragment.context!!,
                        LocationSelectListener(this)
                    )
                )
            } else {
                // Eligible but without share requests: the header stays visible so the message
                // appears under it.
                val selectableList =
                    fragment.requireView().findViewById(ViewIds.workLocationsRequestRecyclerView) as RecyclerView
                selectableList.visibility = View.GONE
                val reqHdrLayout =
                    fragment.requireView().findViewById(ViewIds.requestHeaderLayout) as LinearLayout
                reqHdrLayout.visibility = View.VISIBLE
                val lblErrMsg =
                    fragment.requireView().findViewById(ViewIds.workLocationsRequestErrorTv) as TextView
                lblErrMsg.visibility = View.VISIBLE
                lblErrMsg.text = fragment.getString(R.string.R_1000000002677)
            }
            // Eligible units are written only when non-empty, so an empty or absent map leaves any
            // earlier stored value unchanged.
            if (!CollectionUtils2.isEmptyMap(locationRequest?.eligibleUnits)) {
                fragment.storage.putObject(
                    EligibleUnitsType().type,
                    "ALT_LOCATIONS_ELIGIBLE_UNIT_LIST",
                    (if (locationRequest?.eligibleUnits == null) LinkedHashMap<String, String>() else locationRequest.eligibleUnits)
                )
            }
        } else {
            // Ineligible: the header is hidden along with the list, unlike the no-requests branch.
            val selectableList =
                fragment.requireView().findViewById(ViewIds.workLocationsRequestRecyclerView) as RecyclerView
            selectableList.visibility = View.GONE
            val reqHdrLayout =
                fragment.requireView().findViewById(ViewIds.requestHeaderLayout) as LinearLayout
            reqHdrLayout.visibility = View.GONE
            val lblErrMsg =
                fragment.requireView().findViewById(ViewIds.workLocationsRequestErrorTv) as TextView
            lblErrMsg.visibility = View.VISIBLE
            lblErrMsg.text = fragment.getString(R.string.R_1000000002678)
        }
        // Runs after every branch, so the progress bar stops whatever the response contains.
        fragment.stopProgressBar()
    }
}
