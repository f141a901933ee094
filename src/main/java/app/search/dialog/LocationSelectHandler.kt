/*
 * Location selection callback: reaches the dialog through the response callback that created it
 * and stores the picked location there.
 */
package app.search.dialog

import ess.timecard.adapter.LocationAdapter
import com.valmeza.android.rws.ess.timecard.model.ESSLocationsData

class LocationSelectHandler(val dialog: LocationsResponseCallback) : LocationAdapter.LocationSelectListener {

    fun onLocationSelected(position: Int, location: ESSLocationsData) {

        dialog.dialog.selectedLocation = location

    }
}
