/*
 * Tells the section header decoration where department sections begin in the host's day list, and
 * fills each header with the department name.
 */
package app.store.schedule

import android.view.View
import android.widget.TextView
import androidx.annotation.LayoutRes
import app.calendar.ui.SectionHeaderDecoration
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R

class WeekHeaderCallback(val host:StoreScheduleViewFragment):SectionHeaderDecoration.SectionCallback {
    override fun isSectionHeader(position: Int): Boolean {
        // A header starts at row 0 and at every row whose departmentName differs from the row
        // before. For example, names A, A, B give headers at rows 0 and 2.
        return if (position == 0)
            true
        else
            host.dayViewList[position].departmentName.equals(host.dayViewList[position-1].departmentName).not()
    }

    override fun getSectionTitle(position: Int): CharSequence? {
        return host.dayViewList[position].departmentName
    }

    override fun bindHeader(header: View, position: Int) {
        val headerTV = header.findViewById<TextView>(ViewIds.tvWeekOf)
        // The header text is the row's departmentName, the same value getSectionTitle returns.
        headerTV.text = host.dayViewList[position].departmentName
    }

    @LayoutRes
    override fun getHeaderLayoutId(): Int {
        return R.layout.header_week_view
    }
}
