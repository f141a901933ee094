/*
 * Keeps the add-location screen's header in step with the adapter's selection. Each time the
 * adapter reports a change, the header becomes a fixed string followed by the count in
 * parentheses, and an empty selection also hides the list and shows the error view.
 */
package app.worklocation.ui

import android.view.View
import android.widget.TextView
import app.util.collections.CollectionUtils2
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.workLocations.ESSAddAltWorkLocationActivity
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation
import com.reflexisinc.reflexisess43.R
import ess.worklocation.adapter.AddLocationAdapter

/**
 * Callback provided to AddLocationAdapter to keep the Activity UI in sync when selections change.
 */
class SelectedLocationsUpdater(val activity: ESSAddAltWorkLocationActivity) : AddLocationAdapter.AddLocationListener {
    override fun updateSelectedLocations(position: Int, aLocation: MutableList<ESSAltWorkLocation?>) {
        // A list of 3 locations gives a header ending in " (3)". The position argument plays no
        // part in the text.
        if (!CollectionUtils2.isEmpty(aLocation)) {
            val tv = activity.findViewById<TextView>(ViewIds.selectedLocationHdrTv)
            val headerText =
                StringBuilder().append(activity.getString(R.string.R_1000000002608))
                    .append(" (").append(aLocation.size.toString()).append(")").toString()
            tv.text = headerText
        } else {
            val tv = activity.findViewById<TextView>(ViewIds.selectedLocationHdrTv)
            val headerText = StringBuilder().append(activity.getString(R.string.R_1000000002608))
                .append(" (0)").toString()
            tv.text = headerText
            // The empty case swaps the list out for the error view. The non-empty branch leaves
            // visibility as it is.
            activity.findViewById<View>(ViewIds.selectedLocationsList).visibility = View.GONE
            activity.findViewById<View>(ViewIds.selectLocationErrTv).visibility = View.VISIBLE
        }
    }
}
