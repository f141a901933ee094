/*
 * Supplies section headers for the audit list through SectionHeaderDecoration.SectionCallback.
 * Only position 0 is a header. Its title and its bound text both come from that audit's auditTime,
 * read with the pattern yyyyMMddHHmmss. getAuditList() must be non-null and must hold the
 * position.
 */
package app.timecard.ui

import android.view.View
import android.widget.TextView
import app.calendar.ui.DatePatterns
import app.calendar.ui.SectionHeaderDecoration
import app.ui.ids.ViewIds
import com.reflexisinc.reflexisess43.R

class AuditHeaderAdapter(
  val fragment: AuditActionListener
) : SectionHeaderDecoration.SectionCallback {

  override fun isSectionHeader(position: Int): Boolean {
    return position == 0
  }

  /**
   * The title keeps only the date part, reformatted from yyyyMMddHHmmss to yyyyMMdd.
   */
  override fun getSectionTitle(position: Int): CharSequence {
    return DateUtils.formatDate(
      fragment.getAuditList()!![position].auditTime.toString(),
      "yyyyMMddHHmmss", "yyyyMMdd"
    )
  }

  override fun getHeaderLayoutId(): Int {
    return R.layout.timecard_header_view
  }

  override fun bindHeader(header: View, position: Int) {
    val shiftDateView: TextView = header.findViewById(ViewIds.headerShiftDateTv)
    // The header view shows the shared slashDateTime pattern, unlike the title's yyyyMMdd.
    shiftDateView.text = DateUtils.formatDate(
      fragment.getAuditList()!![position].auditTime.toString(),
      "yyyyMMddHHmmss", DatePatterns.ACCESSOR.slashDateTime
    )
  }
}
