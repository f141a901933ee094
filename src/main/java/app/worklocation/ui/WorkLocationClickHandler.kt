/*
 * Opens the location details screen for a location tapped in the filtered search list. It passes
 * the unitId under LOCATION and the whole location under UNIT_DETAILS.
 */
package app.worklocation.ui

import android.content.Intent
import android.os.Bundle
import com.valmeza.android.rws.ess.workLocations.ESSWorkLocationDetailsActivity
import com.valmeza.android.rws.ess.workLocations.model.ESSWorkLocations
import ess.worklocation.adapter.AltWorkLocationAdapter
import app.log.AppLogger

internal class WorkLocationClickHandler(private val parent: SearchTextWatcher) :
    AltWorkLocationAdapter.AltWorkLocationClickListener {
    override fun onItemClick(position: Int, aLocation: ESSWorkLocations) {
        try {
            val detailsIntent =
                Intent(
                    parent.fragment.activity,
                    ESSWorkLocationDetailsActivity::class.java
                )
            val bundle = Bundle()
            bundle.putString("LOCATION", aLocation.unitId)
            // putSerializable needs ESSWorkLocations to be Serializable for the object to reach
            // the details screen.
            bundle.putSerializable("UNIT_DETAILS", aLocation)
            detailsIntent.putExtras(bundle)
            parent.fragment.startActivity(detailsIntent)
        } catch (e: Exception) {
            // Any failure while building or starting the intent is logged under the tab fragment's
            // TAG, and the tap is dropped.
            AppLogger.error(WorkLocationsTabFragment.TAG, e)
        }
    }

}
