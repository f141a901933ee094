/*
 * Tells SectionHeaderDecoration where department headers go in the StoreScheduleWeekFragment list,
 * and fills each header with that row's department name.
 */
package app.store.schedule

import android.view.View
import android.widget.TextView
import app.calendar.ui.SectionHeaderDecoration
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R

class DayHeaderCallback(private val fragment: StoreScheduleWeekFragment) : SectionHeaderDecoration.SectionCallback {

    /**
     * Row 0 always opens a section, and a later row opens one when its department differs from the
     * row above, so departments A, A, B give headers at 0 and 2.
     */
    override fun isSectionHeader(position: Int): Boolean {
        if (position == 0) {
            return true
        }
        return (fragment.weekViews[position].departmentName !=
                fragment.weekViews[position - 1].departmentName)
    }

    override fun getSectionTitle(position: Int): CharSequence {
        return fragment.weekViews[position].departmentName
    }

    override fun getHeaderLayoutId(): Int {
        return R.layout.header_week_view
    }

    override fun bindHeader(headerView: View, position: Int) {
        headerView.findViewById<TextView>(ViewIds.tvWeekOf).text = fragment.weekViews[position].departmentName
    }
}
