/*
 * Handles the skip button of a date picker. The chosen date is ignored, the host fragment's reason
 * picker opens on its note-to-manager field, and the picker dialog is then dismissed.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import android.app.Dialog
import android.view.View
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText

class ManagerNoteDateListener(private val requestFormClickListener: RequestFormClickListener)
    : DatePickerDialog.OnSkipClickListener {
    override fun onSkipClick(dialog: Dialog, view: View, outputDate: String) {
        val c = requestFormClickListener.host
        val reasonPicker = c.requireView().findViewById<RfxEditText>(ViewIds.noteToManagerEdt)
        c.showReasonPicker(reasonPicker)
        dialog.dismiss()
    }
}
