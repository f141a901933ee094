package app.ess.request.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.View
import android.widget.TextView
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds

/**
 * Callback invoked when the user selects a start date; then asks for the end date.
 */
internal class RequestStartDateListener(
    private val fragment: RequestListFragment
) : DatePickerDialog.OnOkClickListener {
    @SuppressLint("SetTextI18n")
    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        val target = fragment.requireView()
        val startDateView = target.findViewById<TextView>(ViewIds.requestStartDateTv)
        startDateView.text = outputDate
        // The end-date picker opens before this dialog is dismissed, so the start date is
        // committed first and the range is picked in order.
        fragment.showEndDatePicker()
        dialog.dismiss()
    }
}
