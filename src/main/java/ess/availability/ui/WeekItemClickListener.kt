/*
 * Click handler for one week row; it stores the row's date as the adapter's selected date string
 * and passes the week to the filter held by the adapter's listener.
 */
package ess.availability.ui

import android.view.View
import com.valmeza.android.rws.ess.model.ESSMobileWeekCalendar

class WeekItemClickListener(val owner: WeekSelectionDialog.WeekListAdapter, val weekStartDate: Int, val week: ESSMobileWeekCalendar): View.OnClickListener {
    override fun onClick(v: View?) {
        owner.selectedWeekDate = "$weekStartDate"
        // The adapter's listener must be a FilterBinder, or this cast throws; a null listener
        // skips the selection.
        owner.weekClickListener?.let { (it as FilterBinder).filter.selectCalendar(week) }?:null
    }
}
