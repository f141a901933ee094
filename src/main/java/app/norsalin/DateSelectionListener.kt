/*
 * On OK, the chosen date becomes the fragment's title, then the end-date picker opens and this
 * dialog closes.
 */
package app.norsalin

import android.annotation.SuppressLint
import android.app.Dialog
import android.view.View
import app.datepicker.DatePickerDialog

@SuppressLint("SetTextI18n")
class DateSelectionListener(val owner: NorsalinCoverFragment2) : DatePickerDialog.OnOkClickListener {
    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        owner.title = outputDate
        owner.showEndDatePicker()
        dialog.dismiss()
    }

}
