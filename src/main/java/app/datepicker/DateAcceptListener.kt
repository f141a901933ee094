/*
 * Dismisses the dialog when the skip action fires, ignoring the view and output date.
 */
package app.datepicker

import android.app.Dialog
import android.view.View

class DateAcceptListener : DatePickerDialog.OnSkipClickListener {
    override fun onSkipClick(dialog: Dialog, view: View, outputDate: String) {
        dialog.dismiss()
    }
}
