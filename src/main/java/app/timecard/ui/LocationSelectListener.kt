/*
 * Applies a location picked in the search dialog. It stores the location on the edit fragment,
 * shows it as "unitId - unitName" in the location field, and gives the department field the
 * fragment's click listener. It then reloads the timecard for that unit.
 */
package app.timecard.ui

import android.annotation.SuppressLint
import android.widget.EditText
import app.search.dialog.SearchDialog
import com.valmeza.android.rws.ess.timecard.model.ESSLocationsData
import com.reflexisinc.reflexisess43.R

internal class LocationSelectListener(private val fragment: TimecardEditFragment) :
    SearchDialog.SelectionListener<ESSLocationsData> {
    @SuppressLint("SetTextI18n")
    override fun onSelected(position: Int, item: ESSLocationsData?, fromAutocomplete: Boolean) {
        if (item != null) {
            fragment.setLocationData(item as ESSLocationsData?)
            fragment.requireView().findViewById<EditText>(R.id.tcLocationEdt)
                .setText(fragment.getLocationData()!!.unitId
                .toString() + " - " + fragment
                .getLocationData()!!.unitName)
            fragment.requireView().findViewById<EditText>(R.id.tcDepartmentEdt)
                .setOnClickListener(fragment.getClickListener())
        }
        // This runs even when item is null, so the reload uses whatever location was stored
        // before; with none stored, the !! throws.
        fragment.reloadTimecard(fragment.getLocationData()!!.unitId!!, true, true)
    }
}
