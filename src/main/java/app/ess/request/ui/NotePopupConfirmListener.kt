/*
 * Copies a note from a NotePopupDialog2 into the form's note field when the popup is confirmed,
 * then closes the popup. Typed text wins when it contains non-whitespace characters; otherwise the
 * popup's selected chip text is used.
 */
package app.ess.request.ui

import app.mobile.core.feature.ess.request.AddDayOffFragment
import android.view.View
import android.widget.EditText
import app.popup.note.NotePopupDialog2
import app.ui.ids.ViewIds
import app.util.StringUtils
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText

class NotePopupConfirmListener(
    val fragment: AddDayOffFragment,
    val noteField: RfxEditText,
    val popup: NotePopupDialog2
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Request type "D" re-enables the hint on the manager-note field; any other type
        // re-enables it on the partial-day notes field.
        if ("D" == fragment.requestType) {
            fragment.requireView().findViewById<RfxEditText>(ViewIds.noteToManagerEdt).setHintEnabled(true)
        }
        else {
            fragment.requireView().findViewById<RfxEditText>(ViewIds.partialNotesEdt).setHintEnabled(true)
        }

        val text = if (popup.findViewById<EditText>(ViewIds.etNote).text.toString().isNotBlank()) {
           StringUtils.textOf(popup.findViewById(ViewIds.etNote), "popup.etNote")
        }
        else {
            popup.chipText
        }

        noteField.setText("$text")
        popup.dismiss()
    }

}
