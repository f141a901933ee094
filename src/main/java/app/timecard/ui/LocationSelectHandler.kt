/*
 * Applies a location picked in the search dialog on the add-shift screen and reloads the timecard
 * for that unit.
 */
package app.timecard.ui

import android.annotation.SuppressLint
import android.widget.EditText
import app.search.dialog.SearchDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.timecard.ESSTcAddShiftActivity
import com.valmeza.android.rws.ess.timecard.model.ESSLocationsData

internal class LocationSelectHandler(val activity: ESSTcAddShiftActivity) : SearchDialog.SelectionListener<ESSLocationsData> {

    @SuppressLint("SetTextI18n")
    override fun onSelected(selectedIndex: Int, selectedData: ESSLocationsData?, showKeyboard: Boolean) {
        selectedData?.let {
            activity.location = it
            activity.findViewById<EditText>(ViewIds.tcLocationEdt).setText("${activity.location!!.unitId} - ${activity.location!!.unitName}")
            // The department field becomes clickable only after a location has been chosen.
            activity.findViewById<EditText>(ViewIds.tcDeptEdt).setOnClickListener(activity.clickListener)
        }
        // This runs even for a null selection, so activity.location and its unitId must already be
        // set by then, or the !! throws.
        activity.loadTimecard(activity.location!!.unitId!!, true)
    }
}
