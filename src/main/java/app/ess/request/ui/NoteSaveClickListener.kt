/*
 * Saves the note popup into a target field. It first re-enables the hint on the full-day note
 * field when the activity's off type is "D", or on the partial note field otherwise. It then
 * writes the typed note into noteEdit, falling back to the popup's chip text when the typed note
 * is blank, and dismisses the popup.
 */
package app.ess.request.ui

import android.view.View
import android.widget.EditText
import app.popup.note.NotePopupDialog2
import app.ui.ids.ViewIds
import com.valmeza.android.rws.ess.commons.EditText.RfxEditText
import com.valmeza.android.rws.ess.request.ESSAddDayOfActivity

class NoteSaveClickListener(
    val activity: ESSAddDayOfActivity,
    val noteEdit: RfxEditText,
    val popup: NotePopupDialog2
) : View.OnClickListener {

    override fun onClick(v: View) {
        val fullday =
            ESSAddDayOfActivity.getOffType(activity) == "D"

        if (fullday)
            activity.findViewById<RfxEditText>(ViewIds.noteToManagerEdt).setHintEnabled(true)
        else
            activity.findViewById<RfxEditText>(ViewIds.partialNotesEdt).setHintEnabled(true)

        noteEdit.setText(
            (if (popup.findViewById<EditText>(ViewIds.etNote).text.toString().isNotBlank())
                popup.findViewById<EditText>(ViewIds.etNote).text else popup.chipText).toString()
        )

        popup.dismiss()
    }
}
