/*
 * Opens the work location details screen for a tapped row. It puts the row's unitId under
 * "LOCATION" and the list entry at the same position, cast to Serializable, under "UNIT_DETAILS".
 * Any exception, such as an out-of-range position or a failed cast, is logged with
 * WorkLocationsTabFragment's tag.
 */
package app.worklocation.ui

import android.content.Intent
import android.os.Bundle
import app.log.AppLogger
import com.valmeza.android.rws.ess.workLocations.ESSWorkLocationDetailsActivity
import com.valmeza.android.rws.ess.workLocations.model.ESSWorkLocations
import ess.worklocation.adapter.AltWorkLocationAdapter
import java.io.Serializable

internal class WorkLocationItemClickListener(private val outer: AltLocationsCallback) :
    AltWorkLocationAdapter.AltWorkLocationClickListener {
    override fun onItemClick(position: Int, location: ESSWorkLocations) {
        try {
            val intent = Intent(outer.fragment.activity, ESSWorkLocationDetailsActivity::class.java)
            val eb = Bundle()
            eb.putString("LOCATION", location.unitId)
            // The adapter position indexes the fragment's locations list directly, so both must
            // keep the same order.
            eb.putSerializable("UNIT_DETAILS", outer.fragment.locations[position] as Serializable)
            intent.putExtras(eb)
            outer.fragment.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.error(WorkLocationsTabFragment.TAG, e)
        }
    }
}
