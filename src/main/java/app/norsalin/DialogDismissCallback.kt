/*
 * Dismissing the picker reopens the fragment's start date picker before closing this dialog.
 */
package app.norsalin

import android.app.Dialog
import app.datepicker.DatePickerDialog

class DialogDismissCallback(private val fragment: NorsalinCoverFragment2) : DatePickerDialog.OnDismissListener {
    override fun onDismiss(dialog: Dialog) {
        fragment.showStartDatePicker()
        dialog.dismiss()
    }

}
