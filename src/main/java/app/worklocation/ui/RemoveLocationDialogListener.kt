/*
 * Applies a location removal on screen after the user acknowledges the dialog from
 * RemoveLocationErrorCallback. It reads the selected locations from the activity's storage,
 * removes the callback's position unless the location's sourceStoreStatus is "A", and refreshes
 * the header count. When no locations remain, it finishes the activity with UPDATE_LOCATION set.
 * Otherwise it removes the same position from the list adapter.
 */
package app.worklocation.ui

import android.app.Dialog
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.cache.GlobalPreferences
import app.dialog.TimedDialog.DialogClickListener
import app.ui.ids.ViewIds
import app.util.collections.CollectionUtils2
import app.util.StringUtils
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation
import com.reflexisinc.reflexisess43.R
import android.content.Intent
import android.os.Bundle
import ess.worklocation.adapter.LocationListAdapter

class RemoveLocationDialogListener(
    private val fragment: RemoveLocationErrorCallback
) : DialogClickListener {
    override fun onClick(dialog: Dialog, v: View) {
        dialog.dismiss()
        // Requires a list stored under "ALT_SELECTED_LOCATIONS". The !! throws if none is found.
        var allLocations = ESSWorkRequestDetailsActivity.getStorage(fragment.activity).getObject<MutableList<ESSAltWorkLocation>>(
            AltWorkLocationListType().type, "ALT_SELECTED_LOCATIONS"
        )!!
        // The callback's location must be non-null. A location with status "A" stays in the stored
        // list.
        if ("A" != fragment.location!!.sourceStoreStatus) {
            allLocations.removeAt(fragment.position)
            // The shortened list is written to GlobalPreferences only while it still has entries.
            // An empty result is not written back.
            if (!CollectionUtils2.isEmpty(allLocations)) GlobalPreferences.getInstance()
                .putObject(SelectedLocationListWriteType().type, "ALT_SELECTED_LOCATIONS", allLocations)
        }
        // The header always shows the count, for example " (3)" after removing one of four.
        if (!CollectionUtils2.isEmpty(allLocations)) {
            val locHdr = fragment.activity.findViewById(ViewIds.requestSelectedLocationHdrTv) as TextView
            locHdr.text = StringUtils.newBuilder(locHdr, "requestSelectedLocationHdrTv")
                .append(fragment.activity.getString(R.string.R_1000000002608)).append(" (")
                .append(allLocations.size.toString()).append(")").toString()
        } else {
            // With no locations left, the header shows " (0)", the list is hidden and the
            // select-location label appears.
            val locHdr = fragment.activity.findViewById(ViewIds.requestSelectedLocationHdrTv) as TextView
            locHdr.text = StringUtils.newBuilder(locHdr, "requestSelectedLocationHdrTv")
                .append(fragment.activity.getString(R.string.R_1000000002608)).append(" (0)")
                .toString()
            val locList = fragment.activity.findViewById(ViewIds.requestSelectedLocationsList) as RecyclerView
            locList.visibility = View.GONE
            val selectLocationErrTv = fragment.activity.findViewById(ViewIds.requestSelectLocationErrTv) as TextView
            selectLocationErrTv.visibility = View.VISIBLE
        }
        // For example, removing the only location leaves the list empty, so the activity returns
        // result 7002 with UPDATE_LOCATION true and closes.
        if (CollectionUtils2.isEmpty(allLocations)) {
            val bundle = Bundle()
            val intent = Intent()
            bundle.putBoolean("UPDATE_LOCATION", true)
            intent.putExtras(bundle)
            fragment.activity.setResult(7002, intent)
            fragment.activity.finish()
        } else {
            // The adapter must exist. Its own list is trimmed at the same position, so it has to
            // match the stored list's order.
            val adapter: LocationListAdapter =
                ESSWorkRequestDetailsActivity.getLocationListAdapter(fragment.activity)!!
            adapter.locations.removeAt(fragment.position)
            adapter.notifyDataSetChanged()
        }
    }
}
