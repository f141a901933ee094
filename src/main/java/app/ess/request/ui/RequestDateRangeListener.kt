/*
 * Handles OK on the request list's end-date picker. It shows the chosen end date, converts both
 * the start and end display dates to yyyyMMdd keys, and asks the fragment to fetch requests for
 * that range.
 */
package app.ess.request.ui

import android.app.Dialog
import android.view.View
import android.widget.TextView
import app.datepicker.DatePickerDialog
import app.timecard.ui.DateUtils
import app.calendar.ui.DatePatterns
import app.ui.ids.ViewIds

/**
 * Instantiates a new request date range listener.
 *
 * @param presenter the presenter
 */
class RequestDateRangeListener(private val presenter: RequestListFragment) : DatePickerDialog.OnOkClickListener {

    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        val requestEndDate = presenter.requireView().findViewById<TextView>(ViewIds.requestEndDateTv)
        requestEndDate.setText(outputDate)
        // The dialog closes before parsing, so a parse failure below would happen after the picker
        // is already gone.
        dialog.dismiss()
        val requestStartDate = presenter.requireView().findViewById<TextView>(ViewIds.requestStartDateTv)
        // The start date is read from its TextView and parsed with the same day-month-year slash
        // pattern the pickers use. It is then re-emitted as an eight-digit key.
        val startSKeyDate = DateUtils.formatDate(
            DateUtils.parseDate(requestStartDate.getText().toString(), DatePatterns.ACCESSOR.slashDayMonthYear),
            "yyyyMMdd"
        )
        val endSKeyDate = DateUtils.formatDate(
            DateUtils.parseDate(outputDate, DatePatterns.ACCESSOR.slashDayMonthYear),
            "yyyyMMdd"
        )
        // Both keys use the same yyyyMMdd form, so the fetch gets a matching start and end range.
        presenter.fetchRequests(startSKeyDate, endSKeyDate)
    }
}
