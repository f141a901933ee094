/*
 * When the date picker this listens to is dismissed, this listener reopens the from-date picker on
 * the add-location activity.
 */
package app.worklocation.ui

import android.app.Dialog
import app.datepicker.DatePickerDialog
import com.valmeza.android.rws.ess.workLocations.ESSAddAltWorkLocationActivity

class CancelDialogListener (
        private val activity: ESSAddAltWorkLocationActivity
) : DatePickerDialog.OnDismissListener {

    override fun onDismiss(dialog: Dialog) {
        activity.showFromDatePicker()
    }

}
