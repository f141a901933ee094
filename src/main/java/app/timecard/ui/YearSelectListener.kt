/*
 * On click, parses this row's year with the pattern yyyy and passes the resulting date to the
 * adapter's onYearSelected, if it is set.
 */
package app.timecard.ui

import android.view.View

class YearSelectListener(
  val parent: YearViewHolder,
  val year: Int
) : View.OnClickListener {
  override fun onClick(view: View) {
    parent.adapter.onYearSelected?.invoke(DateUtils.parseDate(year.toString(), "yyyy"))
  }
}
