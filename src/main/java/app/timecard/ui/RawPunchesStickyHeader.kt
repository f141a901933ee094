/*
 * Supplies the sticky section header for the raw punches list. Only position 0 counts as a header,
 * titled with that punch's punchDate. bindHeader reformats that date from the "yyyyMMdd" pattern
 * into the slash day-month-year pattern in the header's date TextView.
 */
package app.timecard.ui

import android.view.View
import android.widget.TextView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.timecard.model.ESSRawPunches
import com.reflexisinc.reflexisess43.R
import app.calendar.ui.DatePatterns
import app.calendar.ui.SectionHeaderDecoration

class RawPunchesStickyHeader(private val owner: TimecardRawPunchesFragment)
    : SectionHeaderDecoration.SectionCallback {

    override fun isSectionHeader(position: Int): Boolean {
        return (position == 0)
    }

    override fun getSectionTitle(position: Int): CharSequence {
        // Asserts that owner.punches is non-null. The fragment only attaches this decoration after
        // it finds the list non-empty.
        return owner.punches!![position].punchDate.toString()
    }

    override fun getHeaderLayoutId(): Int {
        return R.layout.timecard_header_view
    }

    override fun bindHeader(header: View, position: Int) {
        (header.findViewById<View>(ViewIds.headerShiftDateTv) as TextView).text = DateUtils.formatDate(owner.punches!![position].punchDate.toString(),
                "yyyyMMdd",
                DatePatterns.ACCESSOR.slashDayMonthYear)
    }

}
