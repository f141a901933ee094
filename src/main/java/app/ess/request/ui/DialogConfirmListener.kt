/*
 * Reopens the request list's start-date picker when the dialog is dismissed, then dismisses the
 * dialog passed in.
 */
package app.ess.request.ui

import android.app.Dialog
import app.datepicker.DatePickerDialog

class DialogConfirmListener(private val presenter: RequestListFragment) : DatePickerDialog.OnDismissListener {

    override fun onDismiss(dialog: Dialog) {
        presenter.showStartDatePicker()
        dialog.dismiss()
    }
}
