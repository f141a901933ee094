/*
 * Handles OK on the as-of date picker. It shows the chosen date in the locationAsOf label, reloads
 * the tab's work locations for that date, then closes the dialog.
 */
package app.worklocation.ui

import android.app.Dialog
import android.view.View
import android.widget.TextView
import app.datepicker.DatePickerDialog.OnOkClickListener
import app.ui.ids.ViewIds
import app.timecard.ui.DateUtils
import com.reflexisinc.reflexisess43.R
import app.calendar.ui.DatePatterns

internal class AsOfDateListener(private val fragment: WorkLocationsTabFragment) :
    OnOkClickListener {
    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        fragment.requireView().findViewById<TextView>(ViewIds.locationAsOf).text = StringBuilder().append(
            fragment.getString(R.string.R_1000000003420)
        ).append(" ").append(outputDate).toString()
        // outputDate arrives in the DatePatterns.slashDayMonthYear pattern and is reformatted to
        // yyyyMMdd for loadWorkLocations.
        val startDate = DateUtils.formatDate(outputDate, DatePatterns.slashDayMonthYear, "yyyyMMdd")
        fragment.loadWorkLocations(startDate)
        dialog.dismiss()
    }


}
