/*
 * On a month row click, sends the month, parsed with pattern "MM", to the adapter's optional
 * callback. It then refreshes the month and year lists and scrolls the years list to the year of
 * majorityMonthYearDate.
 */
package ess.availability.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.ui.ids.ViewIds

class MonthYearClick(val holder: MonthYearPickerDialog.MonthAdapter.MonthViewHolder,
                             val month: Int) :
    View.OnClickListener {

    override fun onClick(view: View) {
        val selected = holder.adapter.monthSelectListener
        // If no callback is set, the call is skipped.
        selected?.invoke(app.timecard.ui.DateUtils.parseDate(month.toString(), "MM"))
        val materialListDialog: MonthYearPickerDialog = holder.adapter.dialog
        materialListDialog.findViewById<RecyclerView>(ViewIds.rvMonths)?.adapter?.notifyDataSetChanged()
        materialListDialog.findViewById<RecyclerView>(ViewIds.rvYears)?.adapter?.notifyDataSetChanged()
        // The position is the four-digit year minus 1968; for example, 1970 gives position 2.
        // Unlike the calls above, !! throws if rvYears is missing.
        materialListDialog.findViewById<RecyclerView>(ViewIds.rvYears)!!.scrollToPosition(app.timecard.ui.DateUtils.formatDate(materialListDialog.majorityMonthYearDate, "yyyy").toInt()-1968)
    }
}
