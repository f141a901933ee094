/*
 * Selection callback for activity codes: records the tapped code's description in
 * ActivityCodeAdapter's shared static field and stores the code on the dialog.
 */
package app.search.dialog

import ess.timecard.adapter.ActivityCodeAdapter
import com.valmeza.android.rws.ess.model.ESSActivityCodes

class ActivityCodeSelectHandler(val dialog: SearchDialog<*>) : ActivityCodeAdapter.ActivityCodeSelectionListener {
    fun onActivityCodeSelected(position: Int, aLocation: ESSActivityCodes) {
        ActivityCodeAdapter.selectedDescription = aLocation.description
        dialog.selectedActivityCode = aLocation
    }
}
