/*
 * Sets the fragment's title to the picked date string and closes the picker; no end-date picker
 * follows.
 */
package app.norsalin

import android.annotation.SuppressLint
import app.datepicker.DatePickerDialog

@SuppressLint("SetTextI18n")
class DateStringListener(val owner: NorsalinCoverFragment2, val dialog: DatePickerDialog) : DatePickerDialog.OnDateSelectedListener {
    override fun onDateSelected(dateString: String) {
        owner.title = dateString
        dialog.dismiss()
    }

}
