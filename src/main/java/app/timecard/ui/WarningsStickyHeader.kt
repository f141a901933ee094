/*
 * Supplies the sticky section header for the warnings list. Only position 0 counts as a header,
 * titled with that warning's errorDate. bindHeader reformats that date from the "yyyyMMdd" pattern
 * into the slash day-month-year pattern in the header's date TextView.
 */
package app.timecard.ui

import android.view.View
import android.widget.TextView
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.timecard.model.ESSWarningsData
import com.reflexisinc.reflexisess43.R
import app.calendar.ui.DatePatterns
import app.calendar.ui.SectionHeaderDecoration

class WarningsStickyHeader(private val owner: WarningsTabFragment2)
    : SectionHeaderDecoration.SectionCallback {

    override fun isSectionHeader(position: Int): Boolean {
        return (position == 0)
    }

    override fun getSectionTitle(position: Int): CharSequence {
        // Asserts that owner.warnings is non-null, so it must be loaded before the decoration asks
        // for a title.
        return owner.warnings!![position].errorDate.toString()
    }

    override fun getHeaderLayoutId(): Int {
        return R.layout.timecard_header_view
    }

    override fun bindHeader(header: View, position: Int) {
        (header.findViewById<View>(ViewIds.headerShiftDateTv) as TextView).text = DateUtils.formatDate(owner.warnings!![position].errorDate.toString(),
                "yyyyMMdd",
                DatePatterns.ACCESSOR.slashDayMonthYear)
    }

}
