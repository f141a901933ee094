/*
 * Handles the skip button of a date picker on the add-day-off activity. The output date is
 * ignored. The reason picker opens on the partial notes field when isPartial is set, and on the
 * note-to-manager field otherwise. The dialog is dismissed in both cases.
 */
package app.ess.request.ui

import android.app.Dialog
import android.view.View
import app.datepicker.DatePickerDialog
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity

class NoteDateListener(private val activity: ESSAddDayOfActivity, private val isPartial: Boolean)
    : DatePickerDialog.OnSkipClickListener {
    override fun onSkipClick(dialog: Dialog, view: View, outputDate: String) {
        if (isPartial) {
            val reasonPicker = activity.findViewById<RfxEditText>(ViewIds.partialNotesEdt)
            ESSAddDayOfActivity.callShowReasonPicker(activity,reasonPicker)
        } else {
            val reasonPicker = activity.findViewById<RfxEditText>(ViewIds.noteToManagerEdt)
            ESSAddDayOfActivity.callShowReasonPicker(activity,reasonPicker)
        }
        dialog.dismiss()
    }
}
