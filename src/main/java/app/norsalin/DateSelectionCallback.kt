/*
 * Applies a range picked in the date picker. The picked date becomes the filter's end and the
 * fragment's title its start, and both are parsed as yyyyMMdd into the fragment's calendars.
 * Labels, requests and the saved date are then refreshed.
 */
package app.norsalin

import android.app.Dialog
import android.view.View
import app.datepicker.DatePickerDialog
import app.timecard.ui.DateUtils

class DateSelectionCallback(private val fragment: NorsalinCoverFragment2) : DatePickerDialog.OnOkClickListener {
    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        fragment.requestsFilter.endDate = outputDate
        fragment.requestsFilter.startDate = fragment.title
        dialog.dismiss()
        fragment.startDate.time = DateUtils.parseDate(fragment.requestsFilter.startDate, "yyyyMMdd")
        fragment.endDate.time = DateUtils.parseDate(fragment.requestsFilter.endDate, "yyyyMMdd")
        fragment.updateDateLabels()
        fragment.loadRequests()
        fragment.saveSelectedDate()
    }

}
