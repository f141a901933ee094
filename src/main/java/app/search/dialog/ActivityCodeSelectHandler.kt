package app.search.dialog

import ess.timecard.adapter.ActivityCodeAdapter
import com.valmeza.android.rws.ess.model.ESSActivityCodes

/**
 * Records the tapped activity code and updates the adapter's shared selection by description.
 */
class ActivityCodeSelectHandler(val dialog: SearchDialog<*>) : ActivityCodeAdapter.ActivityCodeSelectionListener {
    override fun onActivityCodeSelected(position: Int, aLocation: ESSActivityCodes) {
        ActivityCodeAdapter.selection.setSelectedDescription(aLocation.description)
        dialog.selectedActivityCode = aLocation
    }
}
