/*
 * Supplies section headers for the notes list: the header layout, the header's label and which
 * rows start a section. Labels are looked up by position in the fragment's notes list. A week note
 * (type "W") gets a fixed string, and any other note gets its dateSkey reformatted from yyyyMMdd
 * into DatePatterns.slashDayMonthYear.
 */
package app.timecard.ui

import android.view.View
import android.widget.TextView
import app.calendar.ui.DatePatterns
import app.calendar.ui.SectionHeaderDecoration
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R

class NotesHeaderCallback(private val fragment: TimecardNotesFragment) : SectionHeaderDecoration.SectionCallback {
    override fun getHeaderLayoutId(): Int {
        return R.layout.timecard_header_view
    }

    override fun bindHeader(header: View, position: Int) {
        // notes must already be filled by the fragment; the !! throws if it is still null.
        if ("W" == fragment.notes!![position].noteType) {
            val shiftDateTv = header.findViewById<TextView>(ViewIds.headerShiftDateTv)
            shiftDateTv.text = fragment.resources.getString(R.string.R_1000000002467)
        } else {
            val shiftDateTv = header.findViewById<TextView>(ViewIds.headerShiftDateTv)
            shiftDateTv.text = DateUtils.formatDate(fragment.notes!![position].dateSkey.toString(),
                    "yyyyMMdd",
                    DatePatterns.slashDayMonthYear)
        }
    }

    override fun getSectionTitle(position: Int): CharSequence? {
        // Unlike bindHeader, this returns the raw dateSkey text for non-week notes, without
        // reformatting.
        return if ("W" == fragment.notes!![position].noteType) fragment.resources.getString(R.string.R_1000000002467) else fragment.notes!![position].dateSkey.toString()
    }

    override fun isSectionHeader(position: Int): Boolean {
        // Only the first row starts a section, so the list has a single header.
        return position == 0
    }
}
