/*
 * Start date handler for the request list: shows the picked date in the start field and closes the
 * picker without reloading; RequestEndDateListener later reads this field.
 */
package app.ess.request.ui

import android.annotation.SuppressLint
import android.widget.TextView
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds

internal class StartDateCallback(
    private val fragment: RequestListFragment,
    private val dialog: DatePickerDialog
) : DatePickerDialog.OnDateSelectedListener {
    @SuppressLint("SetTextI18n")
    override fun onDateSelected(dateString: String) {
        val view = fragment.requireView()
        val startDateField = view.findViewById<TextView>(ViewIds.requestStartDateTv)
        startDateField.text = dateString
        dialog.dismiss()
    }


}
