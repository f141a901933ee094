/*
 * When a date picker is dismissed, passes the held activity to
 * ESSWorkRequestDetailsActivity.onDateDialogDismissed; the dismissed dialog argument is not used.
 */
package app.worklocation.ui

import android.app.Dialog
import app.datepicker.DatePickerDialog
import com.valmeza.android.rws.ess.workLocations.ESSWorkRequestDetailsActivity

class DialogCancelHandler (val activity: ESSWorkRequestDetailsActivity) : DatePickerDialog.OnDismissListener {
	override fun onDismiss(dialog: Dialog) {
		ESSWorkRequestDetailsActivity.onDateDialogDismissed(activity)
	}
}
