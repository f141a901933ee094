/*
 * Section header callback for the warnings list. Headers read the fragment's warnings list by
 * position and show each row's error date, both as the title and as a formatted date in the
 * inflated header view.
 */
package app.timecard.ui

import android.view.View
import android.widget.TextView
import app.calendar.ui.DatePatterns
import app.calendar.ui.SectionHeaderDecoration
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.timecard.model.ESSWarningsData
import com.reflexisinc.reflexisess43.R

class WarningHeaderBinder(private val adapter: WarningsTabFragment) :
    SectionHeaderDecoration.SectionCallback {
    override fun getSectionTitle(position: Int): CharSequence {
        // The fragment's warnings must be non-null whenever headers are drawn, or the !! throws.
        val filteredWarnings: List<*> =
            adapter.warnings!!
        // Adding to an empty string turns errorDate into text, giving "null" when it is null.
        return "" + (filteredWarnings[position] as ESSWarningsData).errorDate
    }

    override fun getHeaderLayoutId(): Int {
        return R.layout.timecard_header_view
    }

    override fun bindHeader(view: View, position: Int) {
        val shiftDateTv =
            view.findViewById<TextView>(ViewIds.headerShiftDateTv)
        val filteredWarnings: List<*> =
            adapter.warnings!!
        // The error date text is read as yyyyMMdd and reformatted with the weekday, day, month and
        // year pattern.
        shiftDateTv.text = DateUtils.formatDate(
            ("" + (filteredWarnings[position] as ESSWarningsData).errorDate),
            "yyyyMMdd",
            DatePatterns.ACCESSOR.weekdayDayMonthYear
        )
    }

    /**
     * Only position 0 counts as a section header.
     */
    override fun isSectionHeader(position: Int): Boolean {
        return position == 0
    }
}
