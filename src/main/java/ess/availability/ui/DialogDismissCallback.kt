/*
 * When the date picker is dismissed, opens the owner's start-date picker and then closes the
 * dismissed dialog.
 */
package ess.availability.ui

import android.app.Dialog
import app.datepicker.DatePickerDialog

class DialogDismissCallback(val owner: AvailabilityRequestsFragment) :
    DatePickerDialog.OnDismissListener {

    override fun onDismiss(dialog: Dialog) {
        owner.showStartDatePicker()
        dialog.dismiss()
    }
}
