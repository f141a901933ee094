package ess.availability.ui

import android.app.Dialog
import android.view.View
import android.widget.TextView
import app.datepicker.DatePickerDialog
import app.resources.date.DateUtils
import app.ui.ids.ViewIds
import app.calendar.ui.DatePatterns
import java.util.Date

/**
 * Applies a picked start date, keeps the end date on or after it, then opens the end-date picker.
 */
class EndDateSelectListener(val owner: AvailabilityRequestsFragment) :
    DatePickerDialog.OnOkClickListener {

    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        val newDate: Date = app.resources.date.DateUtils.parse(outputDate, DatePatterns.ACCESSOR.dateFormat())
        val endDateView: TextView = owner.requireView().findViewById(ViewIds.filterTextEndDate)
        // The current end date is read from the label before that label is overwritten.
        val endDate = app.resources.date.DateUtils.parse(endDateView.text.toString(), DatePatterns.ACCESSOR.dateFormat())
        val startDateView: TextView = owner.requireView().findViewById(ViewIds.filterTextStartDate)
        startDateView.text = outputDate
        val filter = AvailabilityRequestsFragment.getFilter(owner)
        filter.startDate = app.resources.date.DateUtils.format(newDate, "yyyyMMdd")
        // If the end is before the new start, it becomes the start date. Otherwise it is written
        // back unchanged.
        if (endDate.before(newDate)) {
            endDateView.text = outputDate
            val filter2 = AvailabilityRequestsFragment.getFilter(owner)
            filter2.endDate = DateUtils.convert(outputDate, DatePatterns.ACCESSOR.dateFormat(), "yyyyMMdd")
        } else {
            endDateView.text = app.resources.date.DateUtils.format(endDate, DatePatterns.ACCESSOR.dateFormat())
            val filter3 = AvailabilityRequestsFragment.getFilter(owner)
            filter3.endDate = app.resources.date.DateUtils.format(endDate, "yyyyMMdd")
        }
        // Opens the end picker before dismissing this one, making the two pickers run in sequence.
        owner.showEndDatePicker()
        dialog.dismiss()
    }
}
