/*
 * Dismisses the dialog when the OK action fires; the view and output date are not used.
 */
package app.datepicker

import android.app.Dialog
import android.view.View

class DateDismissListener : DatePickerDialog.OnOkClickListener {
    override fun onOkClick(dialog: Dialog, view: View, outputDate: String) {
        dialog.dismiss()
    }
}
