/*
 * Filters the select-locations screen as the search text changes, doing all its work in
 * afterTextChanged. Each edit rebuilds the activity's filtered list from its full locations list
 * and sets the activity's dirty flag to show whether a filter is active. Where the list is shown,
 * it also installs a new SelectLocationAdapter. The error text and the list are toggled so that
 * exactly one of them is visible.
 */
package app.worklocation.ui

import android.annotation.SuppressLint
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds
import app.util.collections.CollectionUtils2
import com.valmeza.android.rws.ess.workLocations.ESSSelectLocationsActivity
import com.valmeza.android.rws.ess.workLocations.model.ESSAltWorkLocation
import ess.worklocation.adapter.SelectLocationAdapter
import java.util.ArrayList

class LocationSearchWatcher(
        private val activity: ESSSelectLocationsActivity
) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    /**
     * {@inheritDoc}
     */
    @SuppressLint("DefaultLocale")
    override fun afterTextChanged(s: Editable?) {
        // A fresh list on every edit, so matches from earlier text never carry over.
        activity.filteredLocations = ArrayList<ESSAltWorkLocation>()
        // An empty field means no filter: it clears the dirty flag and puts a new adapter over the
        // full list back on the list.
        if (activity.findViewById<EditText>(ViewIds.workLocationSearchEditText).length() > 0) {
            // True only while the field holds text. The empty branch below resets it to false.
            activity.dirty = true
            for (location in activity.locations) {
                // Case-insensitive substring match on either unitId or unitName, using the default
                // locale. For example, typing "ab" keeps a unit named "Lab West".
                if ((location.unitId.toLowerCase().contains(s.toString().toLowerCase())
                        || location.unitName.toLowerCase().contains(s.toString().toLowerCase()))) {
                    activity.filteredLocations.add(location)
                }
            }
            if (!CollectionUtils2.isEmpty(activity.filteredLocations)) {
                activity.findViewById<TextView>(ViewIds.workLocationErrTv)
                        .visibility = View.GONE
                activity.findViewById<RecyclerView>(ViewIds.addWorkLocationList)
                        .visibility = View.VISIBLE
                activity.adapter = SelectLocationAdapter(
                        activity.filteredLocations,
                        activity,
                        activity)
                activity.findViewById<RecyclerView>(ViewIds.addWorkLocationList)
                        .adapter = activity.adapter
            } else {
                // No match: show the error text and hide the list. The previous adapter stays on
                // the list while it is hidden.
                activity.findViewById<TextView>(ViewIds.workLocationErrTv)
                        .visibility = View.VISIBLE
                activity.findViewById<RecyclerView>(ViewIds.addWorkLocationList)
                        .visibility = View.GONE
            }
        } else {
            activity.dirty = false
            // With no locations at all, clearing the search shows the error text instead of an
            // empty list.
            val noLocations = CollectionUtils2.isEmpty(activity.locations)
            activity.findViewById<TextView>(ViewIds.workLocationErrTv)
                    .visibility = if (noLocations) View.VISIBLE else View.GONE
            activity.findViewById<RecyclerView>(ViewIds.addWorkLocationList)
                    .visibility = if (noLocations) View.GONE else View.VISIBLE
            // The adapter gets its own copy of locations rather than the activity's list itself.
            activity.adapter = SelectLocationAdapter(
                    ArrayList<ESSAltWorkLocation>(activity.locations),
                    activity,
                    activity)
            activity.findViewById<RecyclerView>(ViewIds.addWorkLocationList)
                    .adapter = activity.adapter
        }
    }
}
