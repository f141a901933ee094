/*
 * Dismisses the dialog once a time is selected; the view and time string are not used.
 */
package app.datepicker

import android.app.Dialog
import android.view.View

class TimeAcceptListener : TimePickerDialog2.OnTimeSelectedListener {
    override fun onTimeSelected(dialog: Dialog, view: View, timeString: String) {
        dialog.dismiss()
    }
}
