/*
 * Sends a tap on a location row to one of two alerts on the activity. A source store status of "A"
 * leads to the reactivation alert. Any other status, null included, leads to the deactivation
 * alert, which also gets the tapped row's position.
 */
package app.worklocation.ui

import android.annotation.SuppressLint
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation
import ess.worklocation.adapter.LocationListAdapter

internal class AltWorkLocationSelectListener(private val activity: ESSWorkRequestDetailsActivity) :
    LocationListAdapter.LocationClickListener {
    @SuppressLint("SetTextI18n")
    override fun onItemClick(position: Int, selectedLocation: ESSAltWorkLocation) {
        if ("A" == selectedLocation.sourceStoreStatus) {
            ESSWorkRequestDetailsActivity.displayUnitReactivationAlert(activity, selectedLocation)
        } else {
            ESSWorkRequestDetailsActivity.displayUnitDeactivationAlert(activity, position, selectedLocation)
        }
    }
}
