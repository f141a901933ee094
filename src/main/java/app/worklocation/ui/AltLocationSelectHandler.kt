/*
 * Handles a tap on a location row of the request details screen. When the tapped unitId has no
 * entry in the activity's unitRequestMap, or that map is empty, a location whose sourceStoreStatus
 * is not "A" is removed from the shared selectedLocations list. The remaining list is then stored
 * in GlobalPreferences, and the header count, list visibility and error text are refreshed.
 * Otherwise the tap goes back to the activity, split by whether the status is "A".
 */
package app.worklocation.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.ui.ids.ViewIds
import app.util.collections.CollectionUtils2
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation
import com.reflexisinc.reflexisess43.R
import ess.worklocation.adapter.LocationListAdapter

/**
 * selectedLocations is the caller's list and is changed in place, so position must be a valid
 * index into it.
 */
internal class AltLocationSelectHandler(
    private val activity: ESSWorkRequestDetailsActivity,
    private val selectedLocations: MutableList<ESSAltWorkLocation>
) : LocationListAdapter.LocationClickListener {
    override fun onItemClick(position: Int, aLocation: ESSAltWorkLocation) {
        if (CollectionUtils2.isEmptyMap(activity.unitRequestMap)
            || !activity.unitRequestMap.containsKey(aLocation.unitId)
        ) {
            if ("A" != aLocation.sourceStoreStatus) {
                // The adapter is told of the change below, so position must match this list's
                // order or the wrong row disappears.
                selectedLocations.removeAt(position)
                // The list is stored only while at least one location remains.
                if (!CollectionUtils2.isEmpty(selectedLocations)) {
                    GlobalPreferences.getInstance().putObject(
                        SelectedLocationListWriteType().type,
                        "ALT_SELECTED_LOCATIONS",
                        selectedLocations
                    )
                }
            }
            // The header shows the label followed by the count, e.g. three remaining locations
            // give "label (3)".
            if (!CollectionUtils2.isEmpty(selectedLocations)) {
                activity.findViewById<TextView>(
                    ViewIds.requestSelectedLocationHdrTv
                ).text =
                    StringBuilder().append(activity.getString(R.string.R_1000000002608))
                        .append(" (").append(selectedLocations.size).append(")").toString()
            } else {
                // With nothing left the header reads "(0)", the list is hidden and the error text
                // is shown.
                activity.findViewById<TextView>(
                    ViewIds.requestSelectedLocationHdrTv
                ).text =
                    StringBuilder().append(activity.getString(R.string.R_1000000002608))
                        .append(" (0)").toString()
                activity.findViewById<RecyclerView>(
                    ViewIds.requestSelectedLocationsList
                ).visibility = View.GONE
                activity.findViewById<TextView>(
                    ViewIds.requestSelectLocationErrTv
                ).visibility = View.VISIBLE
            }
            // This runs in both branches above, even when an "A" location was kept and nothing was
            // removed.
            activity.findViewById<RecyclerView>(
                ViewIds.requestSelectedLocationsList
            ).adapter!!.notifyDataSetChanged()
        } else {
            if ("A" == aLocation.sourceStoreStatus) {
                activity.handleAssignedLocation(aLocation)
            } else {
                activity.handleSelectedLocation(position, aLocation)
            }
        }
    }
}
