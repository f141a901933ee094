/*
 * Routes clicks on the filter screen: the two date fields open their pickers, and
 * availFilterNoneTv toggles all three status flags at once, rebuilds the option list from them and
 * asks the list view to redraw. It shares filterState and isAllSelected with
 * FilterOptionSelectListener, which flips single flags and keeps isAllSelected current.
 */
package ess.availability.ui

import android.view.View
import com.valmeza.android.rws.ess.availability.ESSAvailabilityFilterActivity
import com.valmeza.android.rws.ess.request.ESSRequestFilterActivity
import com.reflexisinc.reflexisess43.R
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds

class FilterActivityClickListener(val activity: ESSAvailabilityFilterActivity) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (v.id) {
            R.id.availDateRangeFromEdt -> activity.showDateRangeFromPicker()
            R.id.availDateRangeToEdt -> activity.showDateRangeToPicker()
            R.id.availFilterNoneTv -> {
                // When every flag is set, a click clears them all; in any other state, partial
                // selections included, it sets them all.
                if (activity.isAllSelected) {
                    activity.filterState.pending = false
                    activity.filterState.approved = false
                    activity.filterState.rejected = false
                    activity.isAllSelected = false
                } else {
                    activity.filterState.pending = true
                    activity.filterState.approved = true
                    activity.filterState.rejected = true
                    activity.isAllSelected = true
                }
                // The list is rebuilt in the fixed order pending, approved, rejected, which
                // FilterOptionSelectListener's positions rely on; each item takes its flag twice,
                // as its last two arguments.
                activity.filterItems.clear()
                activity.filterItems.add(
                    ESSRequestFilterActivity.FilterItem(
                        activity.getString(R.string.R_1000000002121),
                        R.drawable.ic_pending,
                        activity.filterState.pending,
                        activity.filterState.pending
                    )
                )
                activity.filterItems.add(
                    ESSRequestFilterActivity.FilterItem(
                        activity.getString(R.string.R_1000000002122),
                        R.drawable.ic_check_green,
                        activity.filterState.approved,
                        activity.filterState.approved
                    )
                )
                activity.filterItems.add(
                    ESSRequestFilterActivity.FilterItem(
                        activity.getString(R.string.R_1000000002123),
                        R.drawable.ic_cross_red,
                        activity.filterState.rejected,
                        activity.filterState.rejected
                    )
                )
                val optionRecyclerView =
                    activity.findViewById<RecyclerView>(ViewIds.availFilterRecyclerView)
                // With ?. nothing is redrawn when the view or its adapter is missing, yet the
                // flags and the list stay updated.
                optionRecyclerView?.adapter?.notifyDataSetChanged()
            }
        }
    }
}
