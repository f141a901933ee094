/*
 * When the skip button of the date dialog is pressed, the chosen date is ignored. The reason
 * picker opens for the note-to-manager field of the day-off screen, and the dialog is then
 * dismissed.
 */
package app.ess.request.ui

import android.app.Dialog
import android.view.View

import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity

class NoteDialogCallback(private val dayOffHolder: AddDayOffHolder) : DatePickerDialog.OnSkipClickListener {

	override fun onSkipClick(dialog: Dialog, view: View, outputDate: String) {
		val rfxEditText = dayOffHolder.activity.findViewById<RfxEditText>(ViewIds.noteToManagerEdt)
		ESSAddDayOfActivity.callShowReasonPicker(dayOffHolder.activity, rfxEditText)
		dialog.dismiss()
	}
}
