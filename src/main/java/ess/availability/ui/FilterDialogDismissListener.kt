/*
 * When a date picker is dismissed, reopens the start-date picker on the filter screen and then
 * dismisses the dialog it was given.
 */
package ess.availability.ui

import android.app.Dialog
import app.datepicker.DatePickerDialog
import com.valmeza.android.rws.ess.availability.ESSAvailabilityFilterActivity

class FilterDialogDismissListener(val activity: ESSAvailabilityFilterActivity) :
    DatePickerDialog.OnDismissListener {
    override fun onDismiss(dialog: Dialog) {
        activity.showDateRangeFromPicker()
        dialog.dismiss()
    }
}
