/*
 * When the picker is dismissed, reopens the fragment's start-date picker and then closes this
 * dialog.
 */
package app.worklocation.ui

import android.app.Dialog
import app.datepicker.DatePickerDialog

internal class DatePickerCancelListener(private val fragment: AltWorkRequestTabFragment) : DatePickerDialog.OnDismissListener {
    override fun onDismiss(dialog: Dialog) {
        fragment.showStartDatePicker()
        dialog.dismiss()
    }
}
