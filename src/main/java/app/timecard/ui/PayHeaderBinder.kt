/*
 * Supplies the section-header decoration with one header, at list position 0. The header shows
 * that pay result's segment date, converted from yyyyMMdd to the app's slash day-month-year
 * pattern.
 */
package app.timecard.ui

import android.view.View
import android.widget.TextView
import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns
import app.calendar.ui.SectionHeaderDecoration.SectionCallback
import com.reflexisinc.reflexisess43.R

class PayHeaderBinder(private val owner: PayResultFragment) : SectionCallback {

  override fun isSectionHeader(position: Int): Boolean = position == 0

  override fun getHeaderLayoutId(): Int = R.layout.timecard_header_view

  override fun bindHeader(header: View, headerPosition: Int) {
    val shiftDateTv = header.findViewById<TextView>(ViewIds.headerShiftDateTv)
    shiftDateTv.text = DateUtils.formatDate(
      owner.payResults!![headerPosition].segmentDate.toString(),
      "yyyyMMdd", DatePatterns.ACCESSOR.slashDayMonthYear
    )
  }

  /**
   * The title is the raw segment date string. The owner's payResults must already be loaded when
   * this is called.
   */
  override fun getSectionTitle(position: Int) = owner.payResults!![position].segmentDate.toString()

}
