/*
 * Has the same behaviour as the status-filter callback: it stores the changed item in the status
 * filter map under its title, then refreshes filters with true.
 */
package app.ess.request.ui

import app.request.adapter.RequestFilterAdapter
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity

internal class ActiveFilterSelectedListener(val host: FilterClickListener) : RequestFilterAdapter.OnFilterChangeListener {
    override fun onFilterChanged(position: Int, aTitle: ESSRequestFilterActivity.FilterItem) {
        // A duplicate title overwrites the stored item rather than adding a second entry.
        ESSRequestFilterActivity.getStatusFilterMap(host.activity).put(aTitle.title, aTitle)
        ESSRequestFilterActivity.updateFilters(host.activity, true)
    }
}
