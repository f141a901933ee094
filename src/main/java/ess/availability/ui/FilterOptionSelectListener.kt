/*
 * Flips one status flag in the activity's shared filterState when a filter option is toggled, then
 * recomputes isAllSelected so that the availFilterNoneTv toggle in FilterActivityClickListener
 * reads the current state.
 */
package ess.availability.ui

import com.valmeza.android.rws.ess.availability.ESSAvailabilityFilterActivity
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity
import app.request.adapter.RequestFilterAdapter

class FilterOptionSelectListener(val activity: ESSAvailabilityFilterActivity) :
    RequestFilterAdapter.OnFilterChangeListener {
    override fun onFilterChanged(position: Int, aTitle: ESSRequestFilterActivity.FilterItem) {
        // Positions follow the filter list order: pending, approved, rejected
        when (position) {
            0 -> activity.filterState.pending = !activity.filterState.pending
            1 -> activity.filterState.approved = !activity.filterState.approved
            2 -> activity.filterState.rejected = !activity.filterState.rejected
        }
        // This is true only when all three flags are set; a position outside 0..2 changes no flag
        // but still recomputes it.
        activity.isAllSelected = (activity.filterState.pending
                && activity.filterState.approved
                && activity.filterState.rejected)
    }
}
