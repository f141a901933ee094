/*
 * On a filter change, puts the filter into the activity's type filter map keyed by its title, then
 * refreshes the activity's filters with the flag set to false.
 */
package app.ess.request.ui

import app.request.adapter.RequestFilterAdapter
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity

class RequestFilterRemoveListener(val activity: ESSRequestFilterActivity) : RequestFilterAdapter.OnFilterChangeListener {
    override fun onFilterChanged(position: Int, filter: ESSRequestFilterActivity.FilterItem) {
        ESSRequestFilterActivity.getTypeFilterMap(activity).put(filter.title, filter)
        ESSRequestFilterActivity.updateFilters(activity, false)
    }
}
