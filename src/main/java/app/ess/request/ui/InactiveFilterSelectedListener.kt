/*
 * Unlike the status-filter listeners, stores the changed item in the type filter map under its
 * title and calls updateFilters with false.
 */
package app.ess.request.ui

import app.request.adapter.RequestFilterAdapter
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity

internal class InactiveFilterSelectedListener(val host: FilterClickListener) : RequestFilterAdapter.OnFilterChangeListener {
    override fun onFilterChanged(position: Int, aTitle: ESSRequestFilterActivity.FilterItem) {
        ESSRequestFilterActivity.getTypeFilterMap(host.activity).put(aTitle.title, aTitle)
        ESSRequestFilterActivity.updateFilters(host.activity, false)
    }
}
