/*
 * Handles a filter change from the adapter by putting the changed item into the activity's status
 * filter map under its title, then calling updateFilters with true.
 */
package app.ess.request.ui

import app.request.adapter.RequestFilterAdapter
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity

internal class ActiveFilterSelectedCallback(val host: FilterClickListener) : RequestFilterAdapter.OnFilterChangeListener {
    override fun onFilterChanged(position: Int, aTitle: ESSRequestFilterActivity.FilterItem) {
        // The map is keyed by title, so a later item with the same title replaces the earlier one.
        ESSRequestFilterActivity.getStatusFilterMap(host.activity).put(aTitle.title, aTitle)
        ESSRequestFilterActivity.updateFilters(host.activity, true)
    }
}
