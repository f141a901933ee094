/*
 * Handles the skip button of a date dialog by opening the fragment's reason picker on a notes
 * field and then closing the dialog. The isPartial flag, fixed at construction, picks the partial
 * notes field when true and the note-to-manager field otherwise.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import android.app.Dialog
import android.view.View

import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText

class PartialNotesDialogCallback(private val fragment: AddDayOffFragment, private val isPartial: Boolean) : DatePickerDialog.OnSkipClickListener {

	override fun onSkipClick(dialog: Dialog, view: View, outputDate: String) {
		if (isPartial) {
			val rfxEditText = fragment.requireView().findViewById<RfxEditText>(ViewIds.partialNotesEdt)
			fragment.showReasonPicker(rfxEditText)
		} else {
			val rfxEditText = fragment.requireView().findViewById<RfxEditText>(ViewIds.noteToManagerEdt)
			fragment.showReasonPicker(rfxEditText)
		}
		dialog.dismiss()
	}
}
