/*
 * Supplies the section headers for the special-pay list, one per run of equal segment dates, each
 * titled with the formatted date.
 */
package app.timecard.ui

import android.view.View
import android.widget.TextView
import app.calendar.ui.DatePatterns
import app.calendar.ui.SectionHeaderDecoration
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R

class SegmentHeaderCallbacks(private val fragment: SpecialPayFragment) : SectionHeaderDecoration.SectionCallback {
    override fun isSectionHeader(position: Int): Boolean {
        // Headers rely on equal dates being adjacent: dates A, A, B give headers at positions 0
        // and 2, but A, B, A gives three headers.
        return position == 0 || (fragment.specialPays!![position].segmentDate != fragment.specialPays!![position - 1].segmentDate);
    }

    override fun getSectionTitle(position: Int): CharSequence? {
        return (fragment.specialPays!![position].segmentDate).toString();
    }

    override fun bindHeader(header: View, position: Int) {
        val tv = header.findViewById<TextView>(ViewIds.headerShiftDateTv)
        // segmentDate is read as a yyyyMMdd string.
        tv.text = DateUtils.formatDate(
            (fragment.specialPays!![position].segmentDate).toString(),
            "yyyyMMdd", DatePatterns.weekdayDayMonthYear
        )
    }

    override fun getHeaderLayoutId(): Int {
        return R.layout.timecard_header_view;
    }
}
